/*
 * Shows a full-screen dialog that lists countries with their phone prefixes and lets the user
 * search and pick one. The countries come from the activity-scoped SdkAuthViewModel:
 * fetchLoginConfig triggers the load, and each emission of its countries LiveData rebuilds
 * phoneCodeList and attaches a new CountryAdapter. The search field filters phoneCodeList by name
 * and swaps the adapter's data. Tapping a country hands it to the view model's
 * handleCountryCodeSelected and dismisses the dialog, so other fragments of the same activity can
 * see the choice.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlin.text.startsWith

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {
    /**
     * Set in onCreateView only when an activity is attached; if it stays null, the fetch and
     * selection calls quietly do nothing.
     */
    private var viewModel: SdkAuthViewModel? = null
    private var onCountrySelectedListener: OnCountrySelectedListener? = null

    /**
     * Holds the full, unfiltered list. The search listener filters from it and restores it when
     * the query is cleared, so filtered results must never be written back into it.
     */
    private var phoneCodeList = mutableListOf<PhoneCodeListWrapper>()
    /**
     * Replaced on every countries emission, so the search listener always swaps data on the
     * adapter that is currently attached.
     */
    private var countryAdapter: CountryAdapter? = null

    companion object {
        const val TAG: String = "CountrySelectorTakeoverDialogFragment"
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"

        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            return CountrySelectorTakeoverDialogFragment().apply {
                setStyle(
                    STYLE_NO_FRAME,
                    R.style.Theme_Dialog
                )
                arguments = Bundle().apply { putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId) }
            }
        }
    }

    /**
     * Navigation dismisses the dialog and the search menu is inflated. The search view is expanded
     * and focused right away so the user can type at once.
     */
    fun DialogCountrySelectorTakeoverBinding.initToolBar() {
        putMetric.apply {
            setNavigationOnClickListener { dismiss() }
            inflateMenu(R.menu.toolbar_search_menu)
            val searchItem = menu?.findItem(R.id.search)
            val searchView = searchItem?.actionView as SearchView?
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returns false to keep the default submit handling, because filtering already
                    // happens as the text changes.
                    return false
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filter the countries by name prefix; an empty query restores the full list
                    if (!TextUtils.isEmpty(newText)) {
                        val newPhoneCodeList: MutableList<PhoneCodeListWrapper> = mutableListOf()
                        phoneCodeList.forEach {
                            // Matches a case-insensitive prefix of the name only, so "un" keeps
                            // "United Kingdom" but not "Tunisia". Ids and dialing prefixes are not
                            // searched.
                            if (it.phoneCode.name.startsWith(newText!!, true)) {
                                newPhoneCodeList.add(it)
                            }
                        }
                        countryAdapter?.swapData(newPhoneCodeList)
                    } else {
                        countryAdapter?.swapData(phoneCodeList)
                    }
                    return false
                }
            })
            searchView?.setQueryHint(getString(R.string.search))
            searchView?.isIconified = false
            searchView?.requestFocusFromTouch()
            // Collapses the menu item and returns true to consume the close event.
            searchView?.setOnCloseListener {
                searchItem?.collapseActionView()
                true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCountrySelectorTakeoverBinding.getMetric(inflater, container)
        val countryList = binding.diff
        countryList.setHasFixedSize(true)

        val currentLocationCountryId = arguments?.getString(ARG_CURRENT_LOCATION_ID)
        onCountrySelectedListener = object : OnCountrySelectedListener {
            override fun onCountrySelected(phoneCode: PhoneCode) {
                selectCountry(phoneCode)
            }
        }

        activity?.let { activity ->
            viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
        }

        // Each emission rebuilds the list and the adapter, so any query already typed is not
        // reapplied to the new data.
        viewModel?.countries?.observe(this) { countries ->
            submitCountries(countryList, currentLocationCountryId, countries)
        }

        // The observer above is registered before this call, so the loaded countries are delivered
        // to it.
        viewModel?.fetchLoginConfig()

        binding.initToolBar()

        return binding.set()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun submitCountries(countryList: RecyclerView, currentLocationCountryId: String?, countries: List<NgpLoginConfigurationQuery.Country>) {
        // Clearing first stops repeated emissions from duplicating entries.
        phoneCodeList.clear()
        val phoneCodes = countries
            .map {
                val id = it.code
                val code = it.phoneCodePrefix
                val name = it.name?.value

                // Countries missing a code, a prefix or a name value are dropped. The
                // current-location check ignores case, so "US" matches "us".
                if (id != null && code != null && name != null) {
                    phoneCodeList.add(
                        PhoneCodeListWrapper(
                            PhoneCode(id, code, name),
                            it.code.equals(currentLocationCountryId, true)
                        )
                    )
                }
            }

        countryAdapter = CountryAdapter(onCountrySelectedListener, phoneCodeList)
        countryList.adapter = countryAdapter
    }

    private fun selectCountry(phoneCode: PhoneCode) {
        Log.d(TAG, "onCountrySelected: $phoneCode")
        viewModel?.handleCountryCodeSelected(phoneCode)
        // Dismisses only after the selection has been passed to the view model.
        dismiss()
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }
}
