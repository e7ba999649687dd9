/*
 * Tilts the profile card from a motion sensor. Each reading is added into two shared rotation
 * accumulators, which are clamped and given to the fragment's X and Y spring animations as their
 * new targets. Readings are dropped while the fragment's isAnimating flag is set;
 * PixelCopyCallback clears that flag once a capture finishes.
 */
package app.profilecard;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.jvm.internal.Ref.FloatRef;

import mathutil.RotationMath;

public final class TiltSensorListener implements SensorEventListener {
    public final ProfileCardFragment fragment;
    /**
     * These holders keep the accumulated angles between events, so each reading moves the card
     * from where it already is.
     */
    public final FloatRef rotationX;
    public final FloatRef rotationY;

    public TiltSensorListener(ProfileCardFragment fragment, FloatRef rotationX, FloatRef rotationY) {
        this.fragment = fragment;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent != null) {
            if (fragment.isAnimating) {
                return;
            }
            FloatRef holderX = this.rotationX;
            // Readings are scaled by 2: a values[0] of 1.5 moves the X target by 3 before
            // clamping.
            float rawX = holderX.element + (sensorEvent.values[0] * 2.0f);
            holderX.element = rawX;
            float clampedX = RotationMath.clamp(rawX);
            // The clamped value is written back, so a long tilt cannot push the accumulator past
            // the limit and the card reacts as soon as the tilt reverses.
            holderX.element = clampedX;
            SpringAnimation animationX = fragment.cardRotationX;
            if (animationX == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardRotationX");
                throw null;
            }
            animationX.animateToFinalPosition(clampedX);
            FloatRef holderY = this.rotationY;
            // The Y reading is subtracted, so the same sign turns the card in the opposite
            // direction from X.
            float rawY = holderY.element - (sensorEvent.values[1] * 2.0f);
            holderY.element = rawY;
            float clampedY = RotationMath.clamp(rawY);
            holderY.element = clampedY;
            SpringAnimation animationY = fragment.cardRotationY;
            if (animationY != null) {
                animationY.animateToFinalPosition(clampedY);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cardRotationY");
                throw null;
            }
        }
    }
}
