package com.netflix.mediaclient.ui.auth.login.phone

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The country picker's list: one row per country, its name and calling code; the player's current location is in
 * bold. Tapping a row hands its phone code to [listener].
 */
class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    private var countries: List<PhoneCodeListWrapper>,
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    class CountryViewHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    /** Shows [newCountries] instead of the current list (the search's matches, or the whole list again). */
    fun swapData(newCountries: List<PhoneCodeListWrapper>) {
        countries = newCountries.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val row = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            setTextColor(0xFFFFFFFF.toInt())
        }
        return CountryViewHolder(row)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.row.text = "${country.phoneCode.name} (${country.phoneCode.getFormattedCountryCode()})"
        holder.row.setTypeface(null, if (country.currentLocation) Typeface.BOLD else Typeface.NORMAL)
        holder.row.setOnClickListener { listener?.onCountrySelected(country.phoneCode) }
    }

    override fun getItemCount(): Int = countries.size
}
