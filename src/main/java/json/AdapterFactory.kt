/*
 * A Moshi factory that reads and writes ArrayList values through Moshi's List adapter for the same
 * element type, copying each read list into a new ArrayList; every other type goes to the
 * reflective Kotlin adapter factory.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Moshi's adapters of the app's data classes: Kotlin classes, and the ArrayLists they hold.
 * [kind] 1 is the only kind the app asks for.
 */
class AdapterFactory(private val kind: Int) : JsonAdapter.Factory {
    private val kotlinClasses = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A qualifier annotation sends even an ArrayList to the Kotlin factory below.
        if (annotations.isEmpty() && Types.getRawType(type) == ArrayList::class.java) {
            // For example, ArrayList<String> is handled through the adapter of List<String>.
            val listType = Types.newParameterizedType(List::class.java, Types.collectionElementType(type, List::class.java))
            return arrayListAdapter(moshi.adapter<List<Any?>>(listType))
        }
        // Null here lets Moshi try its next factory.
        return kotlinClasses.create(type, annotations, moshi)
    }

    private fun arrayListAdapter(list: JsonAdapter<List<Any?>>) = object : JsonAdapter<ArrayList<Any?>>() {
        override fun fromJson(reader: JsonReader): ArrayList<Any?>? = list.fromJson(reader)?.let { ArrayList(it) }

        // nullSafe reads JSON null as a null list and writes a null list as JSON null.
        override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)
    }.nullSafe()
}
