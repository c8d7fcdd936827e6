/*
 * Passes all ten spinner attributes to the dialog's viewModel in a single loadParams call. Because
 * requireAll is false, unset attributes of object type arrive as null. When viewModel is null the
 * call is skipped and none of the attributes take effect.
 */
package br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter

import androidx.databinding.BindingAdapter

import br.com.caldavex.android.socialpartner.custom.view.spinner.SPSpinnerDialog

object SPSpinnerDialogBindAdapter {

    @BindingAdapter(value = ["sp_title", "sp_entries", "sp_label", "sp_placeholder", "sp_init_value", "sp_hasIcon", "sp_required", "sp_required_msg", "sp_onClickView", "sp_onItemSelected"],
        requireAll = false
    )
    @JvmStatic
    fun SPSpinnerDialog.bindSPXSpinnerDialog(title: String?, entries: ArrayList<String?>?, label: String?, placeholder: String?, initValue: String?, hasIcon: Boolean = true, required: Boolean = false, requiredMsg: String?, onClickView: SPSpinnerDialog.OnClickViewListener?, onItemSelected: SPSpinnerDialog.OnItemSelectedListener?
    ) {
        viewModel?.loadParams(
            title,
            entries,
            label,
            placeholder,
            initValue,
            hasIcon,
            required,
            requiredMsg,
            onClickView,
            onItemSelected
        )
    }
}
