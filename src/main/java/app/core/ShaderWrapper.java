/*
 * Holds three loosely typed fields whose meaning is fixed by the constructor used, and serves
 * several unrelated roles from them. These roles are a complex colour parsed from XML (a shader,
 * or a colour state list whose current colour lives in mode), a chain of stack-trace filters
 * capped at a length, a seeker that scans peeked input for frame headers, a key-ordered span store
 * with a cached lookup index, and a dispatcher that posts media load events to registered
 * listeners. Each method casts data and extra to the types its role expects, so it must only be
 * called on an instance built for that role; otherwise it throws ClassCastException.
 */
package app.core;

import source.MediaSourceEventListener;
import source.SampleMetadata;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.ListenerAndHandler;
import source.LoadEventInfo;
import source.LoadEventRunnable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;

import attrs.Styleables;
import checks.Assertions;

import com.google.android.gms.internal.measurement.k3_2;

import extractor.ExtractorInput;
import extractor.SampleNumberHolder;
import extractor.StreamMetadata;
import extractor.TimestampSearchResult;
import extractor.TimestampSeeker;

import flac.FrameHeaderChecker;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import common.SpanRemovalCallback;

import org.xmlpull.v1.XmlPullParserException;

import res.TypedArrayUtils;

import stacktrace.StackTraceFilter;

import tasks.ListenerTask;

import trim.MiddleOutFilter;

import util.Consumer;
import util.ParsableByteArray;
import util.Util;

import player.ListenerCallRunnable;

public final class ShaderWrapper implements TimestampSeeker, StackTraceFilter {
   /**
    * Role-dependent payload: a shader, a filter array, stream metadata, a span array or a period
    * id.
    */
   public Object data;
   /**
    * Role-dependent integer: the current colour, a length cap, a sync code, a cached span index
    * (-1 before first use), or the value passed to the listener constructor.
    */
   public int mode;
   public final Object extra;

   public ShaderWrapper(Object data, int mode, Object extra) {
      this.data = data;
      this.extra = extra;
      this.mode = mode;
   }

   /**
    * In the seeker role, mode is the two-byte sync code matched by scanForSync, and a fresh holder
    * receives the sample number of each accepted frame header.
    */
   public ShaderWrapper(StreamMetadata data, int mode) {
      this.data = data;
      this.mode = mode;
      this.extra = new SampleNumberHolder();
   }

   /**
    * Any kind but 8 gives an empty listener list with mode 0 and no period id; kind 8 leaves data
    * null and mode 0 by default and keeps a 4-byte buffer in extra.
    */
   public ShaderWrapper(int kind) {
      if(kind != 8) {
         this.extra = new CopyOnWriteArrayList();
         this.mode = 0;
         this.data = null;
      } else {
         this.extra = ByteBuffer.allocate(4);
      }

   }

   /**
    * In the span role, mode -1 marks a store with no puts or lookups yet, and the callback
    * receives the values that putValue displaces.
    */
   public ShaderWrapper(SpanRemovalCallback removalCallback) {
      this.data = new SparseArray();
      this.extra = removalCallback;
      this.mode = -1;
   }

   /**
    * Filters run in the given order. A trace of at most 1024 elements is returned untouched, and
    * the middle-out filter is the last resort for longer results.
    */
   public ShaderWrapper(StackTraceFilter... filters) {
      this.mode = 1024;
      this.data = filters;
      this.extra = new MiddleOutFilter(1024, 2);
   }

   public ShaderWrapper(CopyOnWriteArrayList listeners, int mode, MediaPeriodId periodId) {
      this.extra = listeners;
      this.mode = mode;
      this.data = periodId;
   }

   public ShaderWrapper(int mode, Serializable extra, Object data) {
      this.data = data;
      this.mode = mode;
      this.extra = extra;
   }

   /**
    * Accepts a root <gradient> or <selector>. A gradient yields a wrapper with the shader in data,
    * and a selector yields one with null data, the list in extra and its default colour in mode.
    */
   public static ShaderWrapper parseGradient(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
      XmlResourceParser parser = resources.getXml(resId);
      AttributeSet attrs = Xml.asAttributeSet(parser);

      int event;
      // Skips events until the first start tag (2) or the end of the document (1).
      do {
         int next = parser.next();
         event = next;
         if(next == 2) {
            break;
         }
      } while(event != 1);

      // A document without any start tag ends the loop on end-of-document and is rejected.
      if(event != 2) {
         throw new XmlPullParserException("No start tag found");
      } else {
         String name = parser.getName();
         if(name.equals("gradient")) {
            name = parser.getName();
            if(!name.equals("gradient")) {
               StringBuilder message = new StringBuilder();
               message.append(parser.getPositionDescription());
               message.append(": invalid gradient color tag ");
               message.append(name);
               throw new XmlPullParserException(message.toString());
            } else {
               // Each attribute below is read only when present on the tag and otherwise defaults
               // to 0, so a gradient missing endX ends at x 0.
               TypedArray array = TypedArrayUtils.obtainAttributes(resources, theme, attrs, Styleables.gradientColor);
               float startX;
               if(TypedArrayUtils.hasAttribute(parser, "startX")) {
                  startX = array.getFloat(8, 0.0F);
               } else {
                  startX = 0.0F;
               }

               float startY;
               if(TypedArrayUtils.hasAttribute(parser, "startY")) {
                  startY = array.getFloat(9, 0.0F);
               } else {
                  startY = 0.0F;
               }

               float endX;
               if(TypedArrayUtils.hasAttribute(parser, "endX")) {
                  endX = array.getFloat(10, 0.0F);
               } else {
                  endX = 0.0F;
               }

               float endY;
               if(TypedArrayUtils.hasAttribute(parser, "endY")) {
                  endY = array.getFloat(11, 0.0F);
               } else {
                  endY = 0.0F;
               }

               float centerX;
               if(TypedArrayUtils.hasAttribute(parser, "centerX")) {
                  centerX = array.getFloat(3, 0.0F);
               } else {
                  centerX = 0.0F;
               }

               float centerY;
               if(TypedArrayUtils.hasAttribute(parser, "centerY")) {
                  centerY = array.getFloat(4, 0.0F);
               } else {
                  centerY = 0.0F;
               }

               int gradientType;
               if(TypedArrayUtils.hasAttribute(parser, "type")) {
                  gradientType = array.getInt(2, 0);
               } else {
                  gradientType = 0;
               }

               boolean hasStartColor = TypedArrayUtils.hasAttribute(parser, "startColor");
               int centerColor = 0;
               int startColor;
               if(hasStartColor) {
                  startColor = array.getColor(0, 0);
               } else {
                  startColor = 0;
               }

               // Remembered so the fallback below chooses three stops instead of two, even when
               // the centre colour itself is 0.
               boolean hasCenterColor = TypedArrayUtils.hasAttribute(parser, "centerColor");
               if(TypedArrayUtils.hasAttribute(parser, "centerColor")) {
                  centerColor = array.getColor(7, 0);
               }

               int endColor;
               if(TypedArrayUtils.hasAttribute(parser, "endColor")) {
                  endColor = array.getColor(1, 0);
               } else {
                  endColor = 0;
               }

               int tileModeValue;
               if(TypedArrayUtils.hasAttribute(parser, "tileMode")) {
                  tileModeValue = array.getInt(6, 0);
               } else {
                  tileModeValue = 0;
               }

               float radius;
               if(TypedArrayUtils.hasAttribute(parser, "gradientRadius")) {
                  radius = array.getFloat(5, 0.0F);
               } else {
                  radius = 0.0F;
               }

               // The gradient's typed array is recycled before the children are parsed, since each
               // item obtains its own array.
               array.recycle();
               // Items are accepted only one level below the gradient tag.
               int innerDepth = parser.getDepth() + 1;
               ArrayList offsets = new ArrayList(20);
               ArrayList colors = new ArrayList(20);

               // Stops at the end of the document or at the gradient's own end tag; deeper content
               // and other tags are skipped.
               while(true) {
                  int type = parser.next();
                  if(type == 1) {
                     break;
                  }

                  int depth = parser.getDepth();
                  if(depth < innerDepth && type == 3) {
                     break;
                  }

                  // attrs is a view over the same parser, so this reads the attributes of the
                  // current item tag.
                  if(type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                     TypedArray item = TypedArrayUtils.obtainAttributes(resources, theme, attrs, Styleables.gradientColorItem);
                     boolean hasColor = item.hasValue(0);
                     boolean hasOffset = item.hasValue(1);
                     // Both attributes are mandatory; an item missing either one fails the whole
                     // parse instead of being skipped.
                     if(!hasColor || !hasOffset) {
                        StringBuilder message = new StringBuilder();
                        message.append(parser.getPositionDescription());
                        message.append(": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        throw new XmlPullParserException(message.toString());
                     }

                     int color = item.getColor(0, 0);
                     float offset = item.getFloat(1, 0.0F);
                     item.recycle();
                     colors.add(Integer.valueOf(color));
                     offsets.add(Float.valueOf(offset));
                  }
               }

               k3_2 stops;
               // Colours and offsets are copied in document order into parallel arrays of equal
               // length.
               if(colors.size() > 0) {
                  stops = new k3_2();
                  int size = colors.size();
                  stops.y = new int[size];
                  stops.z = new float[size];

                  for(int index = 0; index < size; ++index) {
                     ((int[])stops.y)[index] = ((Integer)colors.get(index)).intValue();
                     ((float[])stops.z)[index] = ((Float)offsets.get(index)).floatValue();
                  }
               } else {
                  stops = null;
               }

               // without <item> children the gradient falls back to the start/center/end colors
               if(stops == null) {
                  // For example, red, green and blue as start, centre and end give stops at 0, 0.5
                  // and 1; without a centre colour, start and end sit at 0 and 1.
                  if(hasCenterColor) {
                     stops = new k3_2();
                     stops.y = new int[]{startColor, centerColor, endColor};
                     stops.z = new float[]{0.0F, 0.5F, 1.0F};
                  } else {
                     stops = new k3_2();
                     stops.y = new int[]{startColor, endColor};
                     stops.z = new float[]{0.0F, 1.0F};
                  }
               }

               int[] colorArray;
               Shader.TileMode tileMode;
               Shader shader;
               // Type 1 is radial, 2 is sweep, and any other value, including an absent type, is
               // linear.
               switch(gradientType) {
               case 1:
                  // A radial gradient needs a positive radius; an absent gradientRadius reads as 0
                  // and is rejected.
                  if(radius <= 0.0F) {
                     throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                  }

                  colorArray = (int[])stops.y;
                  float[] radialOffsets = (float[])stops.z;
                  // Tile mode 1 repeats, 2 mirrors, and every other value clamps.
                  if(tileModeValue != 1) {
                     if(tileModeValue != 2) {
                        tileMode = Shader.TileMode.CLAMP;
                     } else {
                        tileMode = Shader.TileMode.MIRROR;
                     }
                  } else {
                     tileMode = Shader.TileMode.REPEAT;
                  }

                  shader = new RadialGradient(centerX, centerY, radius, colorArray, radialOffsets, tileMode);
                  break;
               case 2:
                  // A sweep gradient takes no tile mode or radius, so those attributes are ignored
                  // here.
                  shader = new SweepGradient(centerX, centerY, (int[])stops.y, (float[])stops.z);
                  break;
               default:
                  colorArray = (int[])stops.y;
                  float[] linearOffsets = (float[])stops.z;
                  if(tileModeValue != 1) {
                     if(tileModeValue != 2) {
                        tileMode = Shader.TileMode.CLAMP;
                     } else {
                        tileMode = Shader.TileMode.MIRROR;
                     }
                  } else {
                     tileMode = Shader.TileMode.REPEAT;
                  }

                  shader = new LinearGradient(startX, startY, endX, endY, colorArray, linearOffsets, tileMode);
               }

               return new ShaderWrapper(shader, 0, null);
            }
         } else if(name.equals("selector")) {
            // The parser is still positioned on the selector tag, so the inflater reads the list
            // from there.
            ColorStateList stateList = ColorStateListInflater.inflate(resources, parser, attrs, theme);
            return new ShaderWrapper(null, stateList.getDefaultColor(), stateList);
         } else {
            StringBuilder message = new StringBuilder();
            message.append(parser.getPositionDescription());
            message.append(": unsupported complex color tag ");
            message.append(name);
            throw new XmlPullParserException(message.toString());
         }
      }
   }

   @Override
   public final StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
      // mode is the length cap; with 1024, for example, a 1000-element trace is returned as the
      // same array.
      if(stackTrace.length <= this.mode) {
         return stackTrace;
      } else {
         StackTraceFilter[] filters = (StackTraceFilter[])this.data;
         int count = filters.length;
         StackTraceElement[] trimmed = stackTrace;

         // Filters are tried in order until a result fits. For a 3000-element trace, if the first
         // filter returns 1500 and the second 900, the loop stops and a third never runs.
         for(int index = 0; index < count; ++index) {
            StackTraceFilter filter = filters[index];
            if(trimmed.length <= this.mode) {
               break;
            }

            // every filter is given the untrimmed trace
            trimmed = filter.filterStackTrace(stackTrace);
         }

         // If no filter got under the cap, the middle-out filter built in the constructor trims
         // the last result.
         if(trimmed.length > this.mode) {
            trimmed = ((MiddleOutFilter)this.extra).filterStackTrace(trimmed);
         }

         return trimmed;
      }
   }

   @Override
   public final TimestampSearchResult seek(ExtractorInput input, long targetSample) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
      // Kept as the result position when the target precedes the first frame found.
      long position = input.getPosition();
      // After the scan, the peek position rests at the start of the matched frame, or at the end
      // of the input.
      long firstSample = this.scanForSync(input);
      long firstPeek = input.getPeekPosition();
      // Skips at least the minimum frame size, and never fewer than 6 bytes, so the second scan
      // cannot match the same header again.
      input.advancePeekPosition(Math.max(6, ((StreamMetadata)this.data).minFrameSize));
      long secondSample = this.scanForSync(input);
      long secondPeek = input.getPeekPosition();
      // Suppose the first frame starts at sample 4096 and the second at 8192. A target of 5000
      // lies between them and returns type 0 at the first frame's offset, 9000 returns type -2
      // with 8192 and the second offset, and 1000 returns type -1 with 4096 and the starting
      // position.
      return firstSample <= targetSample && secondSample > targetSample ? new TimestampSearchResult(0, -9223372036854775807L, firstPeek) : (secondSample <= targetSample ? new TimestampSearchResult(-2, secondSample, secondPeek) : new TimestampSearchResult(-1, firstSample, position));
   }

   public final void putValue(int key, SampleMetadata value) {
      // The first put on a fresh store requires it to be empty, and it also enables lookups from
      // index 0.
      if(this.mode == -1) {
         Assertions.checkState(((SparseArray)this.data).size() == 0);
         this.mode = 0;
      }

      if(((SparseArray)this.data).size() > 0) {
         SparseArray spans = (SparseArray)this.data;
         int lastKey = spans.keyAt(spans.size() - 1);
         // Keys must not decrease, so a key below the last one fails the check.
         Assertions.checkArgument(key >= lastKey);
         // a value replaced at the same key is handed to the removal callback
         if(lastKey == key) {
            Consumer removalCallback = (Consumer)this.extra;
            SparseArray current = (SparseArray)this.data;
            // Called before the append, so the callback receives the old value while it is still
            // in the array.
            removalCallback.accept(current.valueAt(current.size() - 1));
         }
      }

      ((SparseArray)this.data).append(key, value);
   }

   public final void notifyLoadCanceled(LoadEventInfo info, MediaLoadData loadData) {
      // Iterating the copy-on-write list walks a snapshot, so listeners added or removed during
      // dispatch do not affect this round.
      Iterator iterator = ((CopyOnWriteArrayList)this.extra).iterator();

      while(iterator.hasNext()) {
         ListenerAndHandler entry = (ListenerAndHandler)iterator.next();
         MediaSourceEventListener listener = entry.listener;
         // Each listener is reached through its own handler; code 1 separates this event from
         // started (0) and completed (2), which use the same runnable type.
         Util.postOrRun(entry.handler, new LoadEventRunnable(this, listener, info, loadData, 1));
      }

   }

   public final void notifyLoadCompleted(LoadEventInfo info, MediaLoadData loadData) {
      Iterator iterator = ((CopyOnWriteArrayList)this.extra).iterator();

      while(iterator.hasNext()) {
         ListenerAndHandler entry = (ListenerAndHandler)iterator.next();
         MediaSourceEventListener listener = entry.listener;
         Util.postOrRun(entry.handler, new LoadEventRunnable(this, listener, info, loadData, 2));
      }

   }

   public final void notifyLoadError(LoadEventInfo info, MediaLoadData loadData, IOException error, boolean wasCanceled) {
      Iterator iterator = ((CopyOnWriteArrayList)this.extra).iterator();

      while(iterator.hasNext()) {
         ListenerAndHandler entry = (ListenerAndHandler)iterator.next();
         MediaSourceEventListener listener = entry.listener;
         // Errors use a separate runnable type that also carries the exception and the cancel
         // flag.
         Util.postOrRun(entry.handler, new ListenerCallRunnable(this, listener, info, loadData, error, wasCanceled, 1));
      }

   }

   public final void notifyLoadStarted(LoadEventInfo info, MediaLoadData loadData) {
      Iterator iterator = ((CopyOnWriteArrayList)this.extra).iterator();

      while(iterator.hasNext()) {
         ListenerAndHandler entry = (ListenerAndHandler)iterator.next();
         MediaSourceEventListener listener = entry.listener;
         Util.postOrRun(entry.handler, new LoadEventRunnable(this, listener, info, loadData, 0));
      }

   }

   public final void notifyMediaEvent(MediaLoadData loadData) {
      Iterator iterator = ((CopyOnWriteArrayList)this.extra).iterator();

      while(iterator.hasNext()) {
         ListenerAndHandler entry = (ListenerAndHandler)iterator.next();
         MediaSourceEventListener listener = entry.listener;
         Util.postOrRun(entry.handler, new ListenerTask(this, listener, loadData, 9));
      }

   }

   // Peeks forward to the next valid frame header and returns its first sample number,
   // or the total sample count when the end of the input is reached.
   public final long scanForSync(ExtractorInput input) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
      // Stops 6 bytes short of the end, so a header check never starts in the last 6 bytes of
      // input.
      while(input.getPeekPosition() < input.getLength() - 6L) {
         StreamMetadata metadata = (StreamMetadata)this.data;
         int syncCode = this.mode;
         SampleNumberHolder holder = (SampleNumberHolder)this.extra;
         long frameStart = input.getPeekPosition();
         byte[] header = new byte[2];
         input.peekFully(header, 0, 2);
         // The two bytes are compared big-endian, so 0x12 followed by 0x34 forms 0x1234, which
         // must equal the sync code in mode.
         if(((header[0] & 255) << 8 | header[1] & 255) == syncCode) {
            ParsableByteArray scratch = new ParsableByteArray(16);
            System.arraycopy(header, 0, scratch.data, 0, 2);
            byte[] buffer = scratch.data;
            int peeked = 0;

            // Collects up to 14 bytes after the two sync bytes, or fewer if the input ends first,
            // to fill the 16-byte scratch buffer.
            while(peeked < 14) {
               int read = input.peek(buffer, peeked + 2, 14 - peeked);
               if(read == -1) {
                  break;
               }

               peeked += read;
            }

            scratch.setLimit(peeked);
            // Peeking moved past the frame start. Resetting and then advancing by frameStart minus
            // the read position puts the peek position back on the candidate, so a successful
            // check leaves it there.
            input.resetPeekPosition();
            input.advancePeekPosition((int)(frameStart - input.getPosition()));
            // On success the checker stores the frame's first sample number in the holder, which
            // is returned below.
            if(FrameHeaderChecker.checkFrameHeader(scratch, metadata, syncCode, holder)) {
               break;
            }
         } else {
            input.resetPeekPosition();
            input.advancePeekPosition((int)(frameStart - input.getPosition()));
         }

         // Any mismatch moves on by one byte, so every offset is tried.
         input.advancePeekPosition(1);
      }

      // When no header was found, the peek position is moved to the very end and the stream's
      // total sample count is returned instead.
      if(input.getPeekPosition() >= input.getLength() - 6L) {
         input.advancePeekPosition((int)(input.getLength() - input.getPeekPosition()));
         return ((StreamMetadata)this.data).totalSamples;
      }

      return ((SampleNumberHolder)this.extra).sampleNumber;
   }

   public final boolean isStateful() {
      // Only the colour-list form can change with state; a wrapper holding a shader always returns
      // false.
      if((Shader)this.data == null) {
         ColorStateList colors = (ColorStateList)this.extra;
         if(colors != null && colors.isStateful()) {
            return true;
         }
      }

      return false;
   }

   public final boolean updateColorForState(int[] state) {
      boolean stateful = this.isStateful();
      boolean changed = false;
      if(stateful) {
         ColorStateList colors = (ColorStateList)this.extra;
         // mode caches the colour last chosen. If a pressed state maps to a colour other than the
         // cached one, mode is updated and true is returned, while a repeat call with the same
         // state returns false.
         int color = colors.getColorForState(state, colors.getDefaultColor());
         if(color != this.mode) {
            this.mode = color;
            changed = true;
         }
      }

      return changed;
   }

   // Moves the cached index to the entry whose key range covers the given key.
   public final Object valueFor(int key) {
      // A lookup before any put starts the cache at index 0.
      if(this.mode == -1) {
         this.mode = 0;
      }

      int index;
      // Steps back while the key is below the cached entry's key; keys below the first entry end
      // at index 0.
      for(index = this.mode; index > 0 && key < ((SparseArray)this.data).keyAt(index); index = this.mode) {
         --this.mode;
      }

      // Then steps forward while the next entry's key is at most the key. With keys 0, 10 and 20,
      // the cache at 2 and key 12, it steps back to 1 and stops there, returning the value stored
      // at 10.
      while(true) {
         index = this.mode;
         if(index >= ((SparseArray)this.data).size() - 1 || key < ((SparseArray)this.data).keyAt(index + 1)) {
            return ((SparseArray)this.data).valueAt(this.mode);
         }

         ++this.mode;
      }
   }
}
