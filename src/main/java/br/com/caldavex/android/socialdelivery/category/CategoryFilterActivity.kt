/*
 * Shows menu categories as checkable chips and returns the chosen category ids to the caller. The
 * selected id list arrives in an intent extra and is edited by each chip's check listener and by
 * the clear button. It goes back under the same extra key through setResult. After each change,
 * the repository count of matching products is refreshed, which updates the button labels and
 * visibility.
 */
package br.com.caldavex.android.socialdelivery.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityCategoryFilterBinding
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import com.google.android.material.chip.Chip

class CategoryFilterActivity : SPAnimatedToolbarActivity() {

    companion object {
        val CATEGORIES_IDS_EXTRA = "CATEGORIES_IDS_EXTRA"

        /**
         * onCreate reads this extra back as ArrayList<Long>, so callers launch through this
         * method.
         */
        fun newIntent(context: Context, categoriesSelected: ArrayList<Long> = arrayListOf()): Intent {
            val intent = Intent(context, CategoryFilterActivity::class.java)
            intent.putExtra(CATEGORIES_IDS_EXTRA, categoriesSelected)
            return intent
        }
    }

    private lateinit var binding: SdActivityCategoryFilterBinding
    private var categories: List<Category> = arrayListOf()
    private var categoriesSelected = arrayListOf<Long>()

    override fun hasToolbar(): Boolean = true

    override fun usingLayoutPartner(): Boolean = false

    override fun getLoadingView(): View = findViewById(R.id.loading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_category_filter)
        // Must run before initView so that the chips start checked from the caller's list.
        categoriesSelected = intent.getSerializableExtra(CATEGORIES_IDS_EXTRA) as ArrayList<Long>
        initView()
    }

    override fun onBackPressed() {
        onToolbarNavigationClicked()
    }

    override fun onToolbarNavigationClicked() {
        // With nothing selected, going back returns RESULT_OK with the empty list, so the caller
        // sees the filter cleared; otherwise the base class handles navigation and this method
        // sets no result.
        if (categoriesSelected.isEmpty()) {
            defineResultActivity()
        } else {
            super.onToolbarNavigationClicked()
        }
    }

    private fun initView() {
        loadItems()
        changeViews()

        binding.clearSelected.setOnClickListener {
            binding.groupCategories.clearCheck()
            // Resetting after clearCheck leaves the list empty whatever the chip listeners did.
            categoriesSelected = arrayListOf()
            changeViews()
        }

        binding.buttonApplyFilter.setOnClickListener {
            defineResultActivity()
        }
    }

    private fun loadItems() {
        categories = MenuRepository.instance.findAllSiblings()
        categories.forEach {
            val chip =
                LayoutInflater.from(this).inflate(R.layout.sd_content_chip_category_filter, null, false) as Chip
            // The listener maps the chip back to its category by comparing category.id.toInt()
            // with this view id.
            chip.id = it.id.toInt()
            chip.text = it.name
            // Set before the listener is attached, so the initial checks do not add ids a second
            // time.
            chip.isChecked = categoriesSelected.contains(it.id)

            chip.setOnCheckedChangeListener { button, isChecked ->
                categories.find { category ->
                    category.id.toInt() == button.id
                }?.let { category ->
                    if (isChecked) {
                        categoriesSelected.add(category.id)
                    } else {
                        // The argument is a Long, so the id is removed by value, not by index.
                        categoriesSelected.remove(category.id)
                    }
                }

                changeViews()
            }
            binding.groupCategories.addView(chip)
        }
    }

    private fun changeViews() {
        // Example: with ids [3, 5] selected, the clear label shows 2 and the results label shows
        // the repository's count for those ids.
        val totalResults = MenuRepository.instance.countProductsByCategories(categoriesSelected)
        binding.clearSelected.text = getString(R.string.sd_clear_selected, categoriesSelected.size)
        binding.buttonApplyFilter.text = getString(R.string.sd_see_results, totalResults)
        // Both buttons are hidden while no category is selected.
        binding.clearSelected.visibility = if (categoriesSelected.isNotEmpty()) View.VISIBLE else View.GONE
        binding.buttonApplyFilter.visibility = if (categoriesSelected.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Returns the current list even when empty, then closes the screen.
     */
    private fun defineResultActivity() {
        val intent = Intent()
        intent.putExtra(CATEGORIES_IDS_EXTRA, categoriesSelected)
        setResult(RESULT_OK, intent)
        finish()
    }
}
