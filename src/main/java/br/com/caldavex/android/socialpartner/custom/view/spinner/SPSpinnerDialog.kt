/*
 * The view inflates its layout into itself and gives the layout an SPSelectListDialogViewModel,
 * which is swapped whenever viewModel is reassigned. loadParams fills the view model's LiveData
 * along with its title, entries and listeners. Until loadParams runs, entries are empty and
 * required is false, so onClickView opens no dialog and validate passes. A pick from the list
 * dialog writes currentValue, clears the error and reports the pick to the listener. isValid
 * delegates to validate.
 */
package br.com.caldavex.android.socialpartner.custom.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.dialog.SPListDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPListDialogBuilder
import br.com.caldavex.android.socialpartner.custom.view.edittext.OnValidatorComponent
import br.com.caldavex.android.socialpartner.databinding.SpContentSpinnerDialogBinding

/**
 * A field that shows a label and the chosen value; a click opens an SPListDialog with the entries
 * and the picked one becomes the value.
 */
class SPSpinnerDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), OnValidatorComponent {

    interface OnClickViewListener {
        fun onClickView()
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, value: String?)
    }

    /**
     * attachToRoot true makes the inflated content a child of this FrameLayout.
     */
    private val binding = SpContentSpinnerDialogBinding.inflate(LayoutInflater.from(context), this, true)

    var viewModel: SPSelectListDialogViewModel? = SPSelectListDialogViewModel(context)
        set(value) {
            field = value
            binding.viewModel = value
        }

    init {
        // The setter does not run for the initial value, so the default view model is handed to
        // the binding here.
        binding.viewModel = viewModel
    }

    /**
     * A null viewModel counts as valid.
     */
    override fun isValid(): Boolean = viewModel?.validate() ?: true

    class SPSelectListDialogViewModel(private val context: Context) {
        val label = MutableLiveData<String>()
        val hasIcon = MutableLiveData<Boolean>()
        val messageError = MutableLiveData<String>()
        val hasError = MutableLiveData<Boolean>()
        val currentValue = MutableLiveData<String>()

        private var title: String? = null
        private var entries: ArrayList<String?> = arrayListOf()
        private var required = false
        private var onClickView: OnClickViewListener? = null
        private var onItemSelected: OnItemSelectedListener? = null

        fun loadParams(title: String?, entries: ArrayList<String?>?, label: String?, placeholder: String?, initValue: String?,
                       hasIcon: Boolean, required: Boolean, requiredMsg: String?,
                       onClickView: OnClickViewListener?, onItemSelected: OnItemSelectedListener?) {
            this.title = title
            this.entries = entries ?: arrayListOf()
            this.required = required
            this.onClickView = onClickView
            this.onItemSelected = onItemSelected
            this.label.value = label
            this.hasIcon.value = hasIcon
            this.messageError.value = requiredMsg
            this.hasError.value = false
            // When initValue is null, the placeholder shows as the value, and validate checks it
            // like any other value.
            currentValue.value = initValue ?: placeholder
        }

        fun validate(): Boolean {
            // For example, a required field whose placeholder "Select" is not among the entries
            // gives false and sets hasError.
            val valid = !required || entries.contains(currentValue.value)
            hasError.value = !valid
            return valid
        }

        fun onClickView() {
            // The click listener runs even when there are no entries to show.
            onClickView?.onClickView()
            if (entries.isEmpty()) return
            // Null entries show as empty strings. Order and length are kept, so the picked index
            // maps straight back into entries.
            val builder = SPListDialogBuilder(context)
                .items(ArrayList(entries.map { it ?: "" }))
                .onItemSelected(SPDialogClickListener { data ->
                    val position = data.getInt(SPListDialog.BUNDLE_KEY_SELECTED_INDEX)
                    currentValue.value = entries[position]
                    hasError.value = false
                    onItemSelected?.onItemSelected(position, entries[position])
                })
            title?.let { builder.title(it) }
            // The context must be a FragmentActivity; any other context makes the cast throw
            // ClassCastException.
            builder.show((context as FragmentActivity).supportFragmentManager)
        }
    }
}
