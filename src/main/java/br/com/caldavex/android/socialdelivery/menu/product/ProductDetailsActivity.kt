/*
 * Shows one product in a fragment and adds the chosen quantity of it to the current order.
 * newIntent carries the product id and an optional category id, and onCreate reads both before
 * placing ProductDetailsFragment in the container. As ProductDetailsListener, the activity
 * assembles the product's display data on request. It draws on MenuRepository, ImageServices and
 * any note already on a matching entry in CurrentOrderViewModel. addToCart writes the product into
 * the current order and closes the screen.
 */
package br.com.caldavex.android.socialdelivery.menu.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityProductDetailsBinding
import br.com.caldavex.android.socialdelivery.menu.product.contract.ProductDetailsListener
import br.com.caldavex.android.socialdelivery.menu.product.model.ProductDetailItem
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.util.SDFragmentUtil
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity

/**
 * Tela de detalhes do produto
 */
class ProductDetailsActivity : SPAnimatedToolbarActivity(),
    ProductDetailsListener {

    private var mProductId: Long? = null
    private var categoryId: Long?= null

    private var productName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<SdActivityProductDetailsBinding>(this, R.layout.sd_activity_product_details)

        // A missing extra gives 0 rather than null, so after onCreate mProductId always holds a
        // value.
        mProductId = intent.getLongExtra(PRODUCT_ID_EXTRA, 0)
        // A null category passed to newIntent stays null.
        categoryId = intent.extras?.get(CATEGORY_ID_EXTRA) as? Long

        initView()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun getLoadingView(): View? = findViewById(R.id.loading)

    private fun initView() {
        setUpFragment()
    }

    private fun setUpFragment() {
        SDFragmentUtil.builder(this)
            .replace(R.id.list_fragment_container, ProductDetailsFragment.Companion.newInstance(), false)
    }

    /**
     * Returns null only when no id has been read yet, i.e. before onCreate.
     */
    override fun getProduct(): ProductDetailItem? {
        val productId = mProductId ?: return null

        val product =  MenuRepository.getInstance().findProductById(productId)

        val additionals = MenuRepository.getInstance().findAdditionalByProductId(productId)

        // Takes the first order entry for this product, if any, so its note can prefill the
        // observation.
        val orderProduct = CurrentOrderViewModel.getInstance().products.find { it.product.id == productId }
        productName = product.name
        // A missing image becomes an empty string.
        val image = ImageServices.getProductsImage(this, productId.toString()).orEmpty()

        // The quantity always starts at 1; previous quantities in the order are not carried over.
        return ProductDetailItem(product, image, 1,  orderProduct?.product?.note.orEmpty(), additionals)
    }

    override fun addToCart(observation: String, quantity: Int, additional: List<AdditionalDTO>) {
        mProductId?.let { productId ->
            val product = MenuRepository.getInstance().findProductById(productId)

            // Adds one order entry per unit: quantity 3 calls addProduct three times with the same
            // note and additionals, while 0 or less adds nothing. A blank observation such as "  "
            // is sent as null.
            repeat(quantity) {
                CurrentOrderViewModel.getInstance().addProduct(this, product, observation.ifBlank { null }, additional, categoryId)
            }
        }
        // Runs even when no product id is set, so the screen always closes after this call.
        finish()
    }

    override fun hasToolbar(): Boolean = true

    override fun usingLayoutPartner(): Boolean = false

    companion object {
        /**
         * Intent extra product ID
         */
        val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        val CATEGORY_ID_EXTRA = "CATEGORY_ID_EXTRA"

        fun newIntent(context: Context, product: Product, categoryId: Long?): Intent =
            Intent(context, ProductDetailsActivity::class.java).apply {
                // Only the id travels in the intent; getProduct and addToCart load the product
                // again from MenuRepository.
                putExtra(PRODUCT_ID_EXTRA, product.id)
                putExtra(CATEGORY_ID_EXTRA, categoryId)
            }
    }
}
