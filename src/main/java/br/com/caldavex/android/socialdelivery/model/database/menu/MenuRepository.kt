/*
 * Keeps the app's menu (categories, products, additionals, delivery types), the shopping cart and
 * search history in the default Realm, behind one shared instance. loadMenu swaps the whole menu
 * for a server JSON payload in an async transaction. Most finders open the default Realm per call
 * and copy results out with copyFromRealm so they stay valid after close; they log errors and
 * return an empty or default value. The category tree is walked by findSiblings, findAllSiblings
 * and reuniteFamily, whose id lists drive the product grouping and counting queries. Cart and
 * history writes run in synchronous transactions through executeInDefaultRealm, and
 * hasChangeCartItems re-syncs stored cart snapshots against the current menu.
 */
package br.com.caldavex.android.socialdelivery.model.database.menu

import android.content.Context
import android.util.Log
import br.com.caldavex.android.socialdelivery.model.database.cart.CartItem
import br.com.caldavex.android.socialdelivery.model.database.cart.CartItemAdditional
import br.com.caldavex.android.socialdelivery.model.database.delivery.DeliveryType
import br.com.caldavex.android.socialdelivery.model.database.search.SearchHistory
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.toArrayList
import br.com.caldavex.android.socialpartner.util.StringUtils
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import java.util.UUID
import org.json.JSONObject

/**
 * The private constructor means the only instance is the one held by the companion.
 */
class MenuRepository private constructor() {

    companion object {
        /**
         * Created eagerly when the companion loads, so instance and getInstance() both return this
         * same object.
         */
        private val M_INSTANCE = MenuRepository()
        val instance: MenuRepository @JvmName("instance") get() = M_INSTANCE
        @Synchronized
        fun getInstance(): MenuRepository {
            return M_INSTANCE
        }
    }

    /**
     * Replaces the stored menu with the payload; the callbacks report success or failure once the
     * background transaction ends.
     */
    fun loadMenu(content: JSONObject, callbackPostUpdate: (() -> Unit)? = null, callException: (() -> Unit)? = null) {
        val defaultRealm = Realm.getDefaultInstance()
        // The transaction body runs on a Realm background thread and the two callbacks run back on
        // the calling thread, so defaultRealm must stay open until one of them closes it. A
        // missing key or array makes the JSON call throw, which rolls the transaction back (old
        // menu kept) and routes to the error callback.
        defaultRealm.executeTransactionAsync(
            { realm ->
                realm.where(AdditionalItem::class.java).findAll().deleteAllFromRealm()
                realm.where(Additional::class.java).findAll().deleteAllFromRealm()
                realm.where(Category::class.java).findAll().deleteAllFromRealm()
                realm.where(Product::class.java).findAll().deleteAllFromRealm()
                realm.where(DeliveryType::class.java).findAll().deleteAllFromRealm()
                // Read before any rows are created, so a payload without "status" fails before
                // anything is inserted.
                val establishmentStatus = content.getString("status")
                DeliveryType.setOpenedType(establishmentStatus)
                realm.createAllFromJson(Additional::class.java, content.getJSONArray("Additional"))
                realm.createAllFromJson(Category::class.java, content.getJSONArray("Category"))
                realm.createAllFromJson(Product::class.java, content.getJSONArray("Product"))
                realm.createAllFromJson(DeliveryType::class.java, content.getJSONArray("DeliveryTypes"))

                // Filled after insertion, inside the same write transaction, so the normalized
                // names are committed with the menu; findProductsByQuery searches this field.
                val products = realm.where(Product::class.java).findAll()
                products.forEach { product ->
                    product.nameDiacritic = StringUtils.normalizeString(product.name)
                }

            }, {
                // Closing here, not right after the call, keeps the instance alive for the whole
                // async write.
                defaultRealm.close()
                callbackPostUpdate?.invoke()
            }, { error ->
                defaultRealm.close()
                Log.e("REALMERROR", error.toString(), error)
                callException?.invoke()
            }
        )
    }

    /**
     * Empty list when nothing is stored or the query throws.
     */
    fun findDeliveryTypes(): List<DeliveryType> {
        var deliveryTypes: List<DeliveryType> = ArrayList()
        // use closes the Realm after the block, so only unmanaged copies may leave it.
        Realm.getDefaultInstance().use {
            try {
                deliveryTypes = it.copyFromRealm(it.where(DeliveryType::class.java).findAll())
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return deliveryTypes
    }

    /**
     * Only the direct children of the given parents, or the root categories when parentIds is
     * null; no recursion.
     */
    fun findOnlyFirstSiblings(parentIds: MutableList<Long>? = null) : MutableList<Category>{
        return findSiblings(parentIds)
    }

    /**
     * Flattens the subtree under the given parents depth-first, each category followed by all of
     * its descendants. With roots A and B, and C and D under A, the result is A, C, D, B. It
     * recurses once per category, so parentId links are expected to form a tree.
     */
    fun findAllSiblings(parentIds: MutableList<Long>? = null): MutableList<Category> {
        val mergedSiblings = findSiblings(parentIds)
        var count = 0
        // Iterates a snapshot so the inserts into mergedSiblings do not disturb the loop; count is
        // the index just past the current category and its already inserted descendants.
        mergedSiblings.toList().forEach { category ->
            count++
            val childrenCategories = findAllSiblings(mutableListOf(category.id))
            if (childrenCategories.isNotEmpty()) {
                // Example: at A, count becomes 1, [C, D] goes in at index 1 and count moves to 3,
                // so B's children would land after index 4.
                mergedSiblings.addAll(count, childrenCategories)
                count += childrenCategories.size
            }
        }
        return mergedSiblings.toMutableList()
    }

    /**
     * Returns copies sorted by order (nulls last) and then by name; on any error the list stays
     * empty.
     */
    private fun findSiblings(parentIds: MutableList<Long>? = null): MutableList<Category> {
        var categories = mutableListOf<Category>()
        Realm.getDefaultInstance().use {
            try {
                val query = it.where(Category::class.java).and()
                parentIds?.let {
                    // Matches children of any listed parent; an empty list yields no rows.
                    query.`in`("parentId", it.toTypedArray())
                    parentIds ?: let {
                        query.isNull("parentId")
                    }
                } ?: run {
                    // A null parentIds means top-level categories, those with no parentId.
                    query.isNull("parentId")
                }
                // Sorting happens on the detached copies in memory, not in the Realm query.
                categories = it.copyFromRealm(query.findAll()).sortedWith(compareBy<Category, Int?>(nullsLast<Int>()) {
                    it.order
                }.thenBy { it.name }).toMutableList()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return categories
    }

    /**
     * Pairs each given category with its products and leaves out categories with none.
     * includeChilds widens the match to every descendant category. limitRows, when set, caps each
     * category's list and gives precedence to the ids in cat.products; a negative limit makes take
     * throw.
     */
    fun findAllCategoriesAndProducts(categories: List<Category>, limitRows: Long?, includeChilds: Boolean = true): ArrayList<Pair<Category, ArrayList<Product>>> {
        val productByCategoryList = arrayListOf<Pair<Category, ArrayList<Product>>>()
        Realm.getDefaultInstance().use { realm ->
            categories.forEach { cat ->
                var productList = arrayListOf<Product>()
                var relatedCategories: List<Long> = listOf(cat.id)
                if (includeChilds) {
                    // cat.id followed by all descendant ids in tree order.
                    relatedCategories = reuniteFamily(cat.id, includeChilds)
                }
                limitRows?.let { maxRows ->
                    var limit = maxRows
                    // primeiro tratamos dos produtos da categoria em questão
                    val productFromNamedCategory: MutableList<Product> = arrayListOf()
                    // Ids in cat.products that match no Product are skipped. The order of those
                    // ids is kept, and the list is trimmed to the limit.
                    cat.products?.let {
                        it.forEach {
                            realm.where(Product::class.java).equalTo("id", it)
                                .findFirst()?.let { product -> productFromNamedCategory.add(product) }
                        }
                        if (productFromNamedCategory.isNotEmpty()) {
                            // Example: maxRows 5 with 3 listed products found leaves productList
                            // at 3 and limit at 2.
                            productList = productFromNamedCategory.take(limit.toInt()).toArrayList()
                            limit -= productList.size
                        }
                    }
                    // caso ainda exista um "limit" pode continuar procurando produtos em outros categorias
                    run lit@{
                        // Walks the related categories in tree order (cat.id first) until the
                        // quota is met; return@lit leaves the whole run block, ending the walk.
                        relatedCategories.listIterator().forEach { relatedCatId ->
                            if (limit > 0) {
                                // limit() is applied before de-duplication, so a category whose
                                // results are already in the list may add fewer new products than
                                // requested.
                                realm.where(Product::class.java).equalTo("categories.id", relatedCatId).limit(limit).findAll()?.let {
                                    if (it.isNotEmpty()) {
                                        productList.addAll(it)
                                        // remove os itens duplicados da lista.
                                        productList = productList.distinctBy { product -> product.id }.toArrayList()
                                        // Recomputed from maxRows rather than decremented, because
                                        // duplicates removed above must not use up quota. Example:
                                        // 3 listed, query returns 2 of which 1 is a duplicate:
                                        // size 4, limit 1.
                                        limit = maxRows - productList.size
                                    }
                                }
                            } else {
                                return@lit
                            }
                        }
                    }
                } ?: run {
                    // Without a limit, every product linked to cat or any related id is returned;
                    // cat.id may appear twice in the OR chain with no effect on the result.
                    var query = realm.where(Product::class.java).equalTo("categories.id", cat.id)
                    relatedCategories.forEach { relatedCatId ->
                        query = query.or().equalTo("categories.id", relatedCatId)
                    }
                    val queryResult = query.findAll()
                    queryResult.sortedWith(
                        compareBy (
                            nullsLast<Int>()
                        ){
                            // Sort key is the order of the product's first category link that
                            // points at cat or one of its relatives; products without such an
                            // order go last.
                            it.categories?.firstOrNull {link-> link.id == cat.id || relatedCategories.contains(link.id) }?.order?.toInt()
                        }
                    ).let { productList.addAll(it) }
                }
                if (productList.isNotEmpty()) {
                    val productsByCategory = Pair(
                        cat,
                        arrayListOf<Product>()
                    )
                    // The Realm closes when use ends, so the managed results are copied out here.
                    productsByCategory.second.addAll(realm.copyFromRealm(productList))
                    productByCategoryList.add(productsByCategory)
                }
            }
        }
        return productByCategoryList
    }

    /**
     * Sums one count per listed category. A product linked to two listed categories is counted
     * once for each, but only once within a single category's OR query. Exceptions are not caught
     * here and reach the caller.
     */
    fun countProductsByCategories(categories: ArrayList<Long>, includeChilds: Boolean = true): Long{
        var result = 0L
        Realm.getDefaultInstance().use { realm ->
            categories.forEach {
                var relatedCategories: List<Long> = listOf(it)
                if(includeChilds) relatedCategories = reuniteFamily(it, includeChilds)
                // Same OR chain as findAllCategoriesAndProducts, so counts agree with its no-limit
                // branch.
                var query = realm.where(Product::class.java).equalTo("categories.id", it)
                relatedCategories.forEach { relatedCategory ->
                    query = query.or().equalTo("categories.id", relatedCategory)
                }
                result += query.count()
            }
            // Returns out of use, which still closes the Realm.
            return result
        }
    }

    /**
     * categoryId first, then its descendants as ordered by findAllSiblings; with includeChilds
     * false it is just [categoryId].
     */
    fun reuniteFamily(categoryId: Long, includeChilds: Boolean): List<Long> {
        val categoriesRelated: ArrayList<Long> = arrayListOf(categoryId)
        if (includeChilds) categoriesRelated.addAll(findAllSiblings(mutableListOf(categoryId)).map { it.id })
        return categoriesRelated
    }

    /**
     * Null when no category has this id or the lookup fails.
     */
    fun findCategoryById(categoryId: Long): Category? {
        var category: Category? = null
        Realm.getDefaultInstance().use {
            try {
                val result = it.where(Category::class.java).equalTo("id", categoryId).findFirst()
                result?.let { item ->
                    category = it.copyFromRealm(item)
                }
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return category
    }

    fun findAllProducts(): List<Product> {
        var resultProduct = listOf<Product>()
        Realm.getDefaultInstance().use {
            try {
                resultProduct = it.copyFromRealm(it.where(Product::class.java).findAll())
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return resultProduct
    }

    /**
     * Only direct category membership is used, with no descendants and no limit; a category whose
     * lookup throws is silently skipped, and categories without products are left out.
     */
    fun findAllCategoriesAndProductsByListCategory(categoriesId: List<Category>): ArrayList<Pair<Category, ArrayList<Product>>> {
        val productByCategoryList = arrayListOf<Pair<Category, ArrayList<Product>>>()
        categoriesId.forEach {
            try {
                val productsFound = findProductByCategoryId(it.id)
                if (productsFound.isNotEmpty()) {
                    productByCategoryList.add(
                        Pair(
                            it, ArrayList(productsFound)
                        )
                    )
                }
            } catch (e: Exception) {

            }
        }
        return productByCategoryList
    }

    /**
     * Products directly linked to categoryId; empty on error.
     */
    fun findProductByCategoryId(categoryId: Long): List<Product> {
        var products = listOf<Product>()
        Realm.getDefaultInstance().use {
            try {
                products = it.copyFromRealm(it.where(Product::class.java).equalTo("categories.id", categoryId).findAll())
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return products
    }

    /*
    * Procura o produto com base em diferentes queries inseridas (palavras após o espaço (" ")) em sua string;
    * Para cada palavra dentro da queryList, é feita uma query de and, o que poderá retornar valores diferentes ou
    * inválidos.
    * Retorna a lista de produtos.
    * */
    fun findProductsByQuery(textList: List<String>?): MutableList<Product> {
        // A null or empty list returns every product; each non-blank term is trimmed and matched
        // case-insensitively as a substring of nameDiacritic, and all terms must match. Example:
        // ["pi", "calab"] keeps only names containing both.
        var products: MutableList<Product> = arrayListOf()
        Realm.getDefaultInstance().use {
            try {
                textList?.let { queryList ->
                    if (queryList.isNullOrEmpty()) {
                        products = findAllProducts().toMutableList()
                    } else {
                        var query = it.where(Product::class.java)
                        // and() is added before every term after the first, even when that term is
                        // blank and adds no condition.
                        queryList.forEachIndexed { index, text ->
                            if (index != 0) query = query.and()
                            if (text.isNotBlank()) text.trim().let { trimmed ->
                                query = query.contains("nameDiacritic", trimmed, Case.INSENSITIVE)
                            }
                        }
                        products = it.copyFromRealm(query.findAll())
                    }
                } ?: {
                    // This lambda is invoked only when textList is null.
                    products = findAllProducts().toMutableList()
                }.invoke()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return products
    }

    /**
     * Never returns null: a missing id makes the !! below throw, which is logged, and a new empty
     * Product is returned instead.
     */
    fun findProductById(productId: Long): Product {
        var products = Product()
        Realm.getDefaultInstance().use {
            try {
                val searchResult = it.where(Product::class.java).and().equalTo("id", productId).findFirst()
                products = it.copyFromRealm(searchResult!!)
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return products
    }

    /**
     * Same fallback as findProductById: the first product with this establishmentId, or an empty
     * Product when none matches.
     */
    fun findProductByEstablishmentId(establishmentId: String): Product {
        var product = Product()
        Realm.getDefaultInstance().use {
            try {
                val searchResult = it.where(Product::class.java).and().equalTo("establishmentId", establishmentId).findFirst()
                product = it.copyFromRealm(searchResult!!)
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return product
    }

    /**
     * The product's additional field holds Additional ids; they are resolved through
     * findSelectedItems. A missing product leaves the ids null and ends in an empty list.
     */
    fun findAdditionalByProductId(productId: Long): List<Additional> {
        var product: Product? = null
        Realm.getDefaultInstance().use {
            try {
                val product_r = it.where(Product::class.java).and().equalTo("id", productId).findFirst()
                product = product_r?.let { result -> it.copyFromRealm(result) }
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        val selectedItemsId = product?.additional?.toTypedArray()
        return findSelectedItems(itemsId = selectedItemsId)
    }

    /**
     * Null when the id is unknown: the !! throws and the exception is logged.
     */
    fun findAdditionalById(additionalId: Long): Additional? {
        var additional: Additional? = null
        Realm.getDefaultInstance().use {
            try {
                val additional_r = it.where(Additional::class.java).equalTo("id", additionalId).findFirst()
                additional = it.copyFromRealm(additional_r!!)
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return additional
    }

    /**
     * Null for an unknown id, by the same logged !! failure.
     */
    fun findAdditionalItemById(additionalItemId: Long): AdditionalItem? {
        var additionalItem: AdditionalItem? = null
        Realm.getDefaultInstance().use {
            try {
                val additional_i_r = it.where(AdditionalItem::class.java).equalTo("id", additionalItemId).findFirst()
                additionalItem = it.copyFromRealm(additional_i_r!!)
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return additionalItem
    }

    /**
     * Additionals whose id is in itemsId; a null or empty array gives an empty list.
     */
    fun findSelectedItems(itemsId: Array<Long>?): List<Additional> {
        var additionalItem: MutableList<Additional> = mutableListOf()
        Realm.getDefaultInstance().use {
            try {
                val query = it.where(Additional::class.java)
                query.`in`("id", itemsId)
                additionalItem = it.copyFromRealm(query.findAll())
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return additionalItem
    }

    /**
     * Creates or updates one cart item and returns its uuid, or null if the write failed before
     * the uuid was read. Null arguments leave the stored fields as they were. Note is the
     * exception: it is always written, so null clears it. discount defaults to 0.0, so callers
     * that omit it reset the discount to zero.
     */
    fun saveCartItem(
        context: Context,
        companyId: Long,
        cartItemId: String = "",
        quantity: Int? = null,
        note: String? = null,
        discount: Double? = 0.0,
        maxDiscountForThisProductId: Int? = null,
        product: Product? = null,
        additionaslDTO: List<AdditionalDTO>? = null,
        categoryId: Long? = null
    ): String? {
        var cartId: String? = null
        executeInDefaultRealm {
            try {
                val accountId = SPAccountAuthenticator.getMainAccountId(context)
                // An unknown uuid creates a new item keyed by a random UUID; the caller gets that
                // key back.
                var cartItem = it.where(CartItem::class.java).equalTo("uuid", cartItemId).findFirst()
                cartItem ?: run {
                    cartItem = it.createObject(CartItem::class.java, UUID.randomUUID().toString())
                }
                cartId = cartItem?.uuid

                cartItem?.accountId = accountId
                cartItem?.companyId = companyId
                cartItem?.let {
                    quantity?.let { lquantity -> it.quantity = lquantity }
                    it.productNote = note
                    discount?.let { discount -> it.discount = discount }
                    categoryId?.let { catId -> it.categoryId = catId }
                    maxDiscountForThisProductId?.let { maxId ->
                        it.maxDiscountForThisProductId = maxId
                    }
                }
                // Snapshot of the product's id, name, value and discount at save time;
                // hasChangeCartItems later compares these against the current product.
                product?.let {
                    cartItem?.productId = it.id
                    cartItem?.productName = it.name
                    cartItem?.productValue = it.value
                    cartItem?.productDiscount = it.discount
                }

                // The stored additionals are replaced only by a non-empty list; null or an empty
                // list keeps the ones already saved.
                additionaslDTO?.let { items ->
                    if (items.isNotEmpty()) {
                        // Old CartItemAdditional rows are separate objects that Realm does not
                        // delete with the item, so they are removed before the new set is written.
                        it.where(CartItemAdditional::class.java).equalTo("cartItemId", cartItem?.uuid).findAll().deleteAllFromRealm()
                        val cartAdditionals = RealmList<CartItemAdditional>()
                        items.forEach { additionalDTO ->
                            cartAdditionals.add(
                                it.copyToRealm(
                                    CartItemAdditional(
                                        cartItemAdditionalId = additionalDTO.id,
                                        cartItemId = cartItem?.uuid,
                                        name = additionalDTO.name,
                                        value = additionalDTO.value
                                    )
                                )
                            )
                        }
                        cartItem?.cartAdditionals = cartAdditionals
                    }
                }
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return cartId
    }

    /**
     * Moves this company's anonymous cart items (accountId 0) to the current main account; items
     * already on that account are rewritten with the same id. Nothing changes when the account id
     * is not positive.
     */
    fun updateCartItemsAccountId(companyId: Long, context: Context) {
        executeInDefaultRealm {
            try {
                val accountId = SPAccountAuthenticator.getMainAccountId(context)
                val cartItems = it.where(CartItem::class.java).beginGroup().equalTo("accountId", accountId).or().equalTo("accountId", 0L).endGroup().equalTo("companyId", companyId).findAll()
                if (accountId > 0) {
                    cartItems.forEach { item -> item.accountId = accountId }
                }
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
    }

    /**
     * Deletes the item's additionals first, since Realm does not cascade the delete from the
     * CartItem.
     */
    fun deleteCartItem(cartItemId: String? = "") {
        executeInDefaultRealm {
            try {
                it.where(CartItemAdditional::class.java).equalTo("cartItemId", cartItemId).findAll().deleteAllFromRealm()
                it.where(CartItem::class.java).equalTo("uuid", cartItemId).findFirst()?.deleteFromRealm()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
    }

    /**
     * Unlike findAllCartItems, this only matches items whose accountId equals the current account,
     * so items with accountId 0 stay unless that is the current id.
     */
    fun deleteAllCartItems(context: Context, companyId: Long) {
        executeInDefaultRealm {
            try {
                val accountId = SPAccountAuthenticator.getMainAccountId(context)
                val cartItems = it.where(CartItem::class.java).equalTo("accountId", accountId).equalTo("companyId", companyId).findAll()
                cartItems?.forEach { cartItem ->
                    it.where(CartItemAdditional::class.java).equalTo("cartItemId", cartItem.uuid).findAll().deleteAllFromRealm()
                }
                cartItems.deleteAllFromRealm()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
    }

    /**
     * Returns this company's cart items owned by the current account or still anonymous (0), as
     * unmanaged copies. Each gets its current Product attached (an empty Product if it has been
     * removed) and each additional its AdditionalItem (null if gone). These attachments are not
     * written back to Realm here.
     */
    fun findAllCartItems(companyId: Long, context: Context): List<CartItem> {
        val accountId = SPAccountAuthenticator.getMainAccountId(context)
        var cartItems = listOf<CartItem>()
        Realm.getDefaultInstance().use {
            try {
                cartItems = it.copyFromRealm(
                    it.where(CartItem::class.java)
                        .beginGroup()
                        .equalTo("accountId", accountId)
                        .or()
                        .equalTo("accountId", 0L)
                        .endGroup()
                        .equalTo("companyId", companyId).findAll()
                )
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        var result = listOf<CartItem>()
        if (cartItems.isNotEmpty()) {
            // Each lookup below opens its own Realm instance, one per item and per additional.
            cartItems.forEach {
                it.product = findProductById(it.productId)
                it.cartAdditionals.forEach { cartAdditional ->
                    cartAdditional.additional = findAdditionalItemById(cartAdditional.cartItemAdditionalId)
                }
            }
            result = cartItems
        }
        return result
    }

    /**
     * Re-syncs stored cart snapshots with the current menu and returns true if anything changed.
     * Items whose product or any additional no longer matches are deleted. Otherwise changed
     * product values, discounts and additional values are copied in and written back.
     */
    fun hasChangeCartItems(companyId: Long, context: Context): Boolean {
        var hasChange = false
        val toRemove = arrayListOf<String>()
        executeInDefaultRealm { realm ->
            try {
                // Items come back unmanaged, so edits below reach the database only through
                // copyToRealmOrUpdate.
                findAllCartItems(companyId, context).forEach { item ->
                    if (item.hasDiffProduct(item.product)) { // item com produto divergente é removido
                        hasChange = true
                        toRemove.add(item.uuid)
                    } else {
                        var updated = false
                        // Example: saved productValue 10.0 and current product value 12.0 set
                        // productValue to 12.0 and mark the item for write-back.
                        if (item.product?.value != item.productValue) {
                            hasChange = true
                            item.productValue = item.product?.value
                            updated = true
                        }
                        if (item.product?.discount != item.productDiscount) {
                            hasChange = true
                            item.productDiscount = item.product?.discount
                            updated = true
                        }
                        // A single diverged additional marks the whole item for removal; the same
                        // uuid may be added more than once, hence toSet below.
                        item.cartAdditionals.forEach { additional ->
                            if (additional.hasDiffAdditional(additional.additional)) {
                                hasChange = true
                                toRemove.add(item.uuid)
                            } else if (additional.additional?.value != additional.value) {
                                hasChange = true
                                additional.value = additional.additional?.value
                                realm.copyToRealmOrUpdate(additional)
                            }
                        }
                        // Written once after all field changes, and only if the product value or
                        // discount changed.
                        if(updated) realm.copyToRealmOrUpdate(item)
                    }
                }
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        // Deletions run after the transaction has closed, because deleteCartItem opens its own
        // transaction and Realm rejects nested ones on the same thread.
        toRemove.toSet().forEach { cartItemUUid ->
            this.deleteCartItem(cartItemUUid)
        }
        return hasChange
    }

    /**
     * Newest first by createdIn.
     */
    fun findSearchHistories(accountId: Long): List<SearchHistory> {
        var searchHistories = listOf<SearchHistory>()
        Realm.getDefaultInstance().use {
            try {
                searchHistories = it.copyFromRealm(
                    it.where(SearchHistory::class.java)
                        .equalTo("accountId", accountId)
                        .sort("createdIn", Sort.DESCENDING).findAll()
                )
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return searchHistories
    }

    /**
     * Runs a synchronous write on the calling thread and closes the Realm afterwards. Callers
     * catch exceptions inside the body, so the transaction still commits whatever was written
     * before the failure.
     */
    private fun executeInDefaultRealm(transaction: (Realm) -> Unit) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> transaction(realm) } }
    }

    /**
     * Adds the query unless the same text is already stored; repeated queries keep their original
     * createdIn.
     */
    fun saveSearchHistory(accountId: Long, query: String) {
        executeInDefaultRealm {
            try {
                // Matched by text only, not by account, so a query saved by another account also
                // prevents a new row.
                val searchHistory = it.where(SearchHistory::class.java).equalTo("query", query).findFirst()

                searchHistory ?: run {
                    it.copyToRealm(
                        SearchHistory(accountId = accountId, query = query)
                    )
                    // The cap counts rows of every account: at 6 rows the oldest by createdIn is
                    // deleted, bringing the total back to 5.
                    if (it.where(SearchHistory::class.java).count() > 5) {
                        val discardHistory = it.where(SearchHistory::class.java).sort("createdIn").findFirst()
                        discardHistory?.deleteFromRealm()
                    }
                }
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
    }
}
