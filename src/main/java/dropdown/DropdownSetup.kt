package dropdown

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.filter.FilterPropertyReference
import tuples.KeyValuePair

/**
 * Sets up an exposed dropdown: it lists the labels (first) of [options], shows the label whose
 * value (second) the [property] holds, and on a pick stores the picked value in the [property],
 * then hands the old and the new value to [onChange].
 */
class DropdownSetup(
    context: Context,
    view: AutoCompleteTextView,
    options: List<KeyValuePair<String, *>>,
    property: FilterPropertyReference,
    onChange: (Any?, Any?) -> Any?,
) {
    init {
        view.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, options.map { it.first }))
        val current = property.get()
        // When no option matches, the text is null and the field stays empty. Passing false keeps
        // the dropdown from filtering to that text.
        view.setText(options.firstOrNull { it.second == current }?.first, false)
        view.setOnItemClickListener { _, _, position, _ ->
            val old = property.get()
            val picked = options[position].second
            property.set(picked)
            onChange(old, picked)
        }
    }
}
