/*
 * Feeds a fixed list of CountryModel entries to a Spinner, using one row layout for both the
 * closed selection and the dropdown list. Positions map straight to list indices and also serve as
 * item ids. Both view methods reuse a recycled view when given one and set the label from the
 * country. They differ only in that dropdown rows hide the arrow view.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.utils.extension.gone

class SpinnerCountryAdapter(context: Context, private val countries: List<CountryModel>): BaseAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItem(position: Int): CountryModel {
        return countries[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return countries.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates without attaching to the parent, because the spinner adds the returned view
        // itself.
        val view: View = convertView ?: run {
            layoutInflater.inflate(R.layout.spinner_country_layout, parent, false)
        }
        val label: TextView = view.findViewById(R.id.spinner_country_layout_label)
        label.text = getItem(position).getLabel()
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = convertView ?: run {
            layoutInflater.inflate(R.layout.spinner_country_layout, parent, false)
        }
        val label: TextView = view.findViewById(R.id.spinner_country_layout_label)
        label.text = getItem(position).getLabel()
        val arrow: View = view.findViewById(R.id.spinner_country_layout_arrow)
        // Hidden only in dropdown rows. getView never touches the arrow, so the closed spinner
        // shows it as the layout defines.
        arrow.gone()
        return view
    }
}
