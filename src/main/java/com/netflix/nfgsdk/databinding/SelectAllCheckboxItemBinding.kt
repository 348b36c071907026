package com.netflix.nfgsdk.databinding

/** The confirm-trial dialog's select-all row: the same views as a consent row ([CheckboxItemBinding], R.layout.checkbox_item). */
typealias SelectAllCheckboxItemBinding = CheckboxItemBinding
