/*
 * Central SDK object, built once through the companion's SingletonHolder from a Context, that logs
 * a partner user in, launches the feature screens and routes their lifecycle events to the host
 * app. Login starts in init (token refresh) or authenticate (federal id and password). Either path
 * then runs successAuthLogin, a profile fetch and a cards fetch, storing each result through
 * SPAccountAuthenticator before asyncService.onSuccess is called. Each show* method first sets
 * mainFlow and mainListener, then starts its screen only after the login and password checks pass.
 * The object is its own SPListener: the internal onOpen, onProgress, onClose and onLeaving
 * overloads decide whether an event counts as the main flow or only as progress, forward it to
 * both listeners and keep lastError.
 */
package br.com.caldavex.android.socialpartner

import android.accounts.AccountManagerCallback
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.auth.broadcast.SPAuthErrorReceiver
import br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity
import br.com.caldavex.android.socialpartner.callback.SPDeliveryListener
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPFeature.CARDS_MANAGEMENT
import br.com.caldavex.android.socialpartner.callback.SPFeature.PASSWORD_SETUP
import br.com.caldavex.android.socialpartner.callback.SPFeature.REGISTRY
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPLoginStatus
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.card.CardsActivity
import br.com.caldavex.android.socialpartner.card.add.AddCardActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.auth.dto.RefreshTokenRequestDTO
import br.com.caldavex.android.socialpartner.model.config.LocalConfig
import br.com.caldavex.android.socialpartner.model.config.SPEnvironment
import br.com.caldavex.android.socialpartner.model.global.enums.OnAsyncService
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileUpdateDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.BalanceRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.model.transactions.transfers.dto.CreateP2PRequestDTO
import br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.util.URLResolver
import br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.auth.AuthServices
import br.com.caldavex.android.socialpartner.webservices.card.CardServices
import br.com.caldavex.android.socialpartner.webservices.profile.ProfileServices
import br.com.caldavex.android.socialpartner.webservices.transactions.TransactionsServices
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO
import br.com.caldavex.giba.request.auth.dto.AuthStatus

import com.android.volley.Response

import java.util.ArrayList

import net.danlew.android.joda.JodaTimeAndroid

class SocialPartner
/**
 * The constructor is private, so instances only come from the companion holder below.
 */
private constructor(context: Context): SPListener {

    // Context given at construction. The deprecated overloads, logout, the login and password
    // checks and the cards-screen start all use it instead of the caller's context.
    private var mContext: Context = context
    // Host listener set only by configure(configurations, listener); it receives every event,
    // whatever its feature.
    private var listener: SPListener? = null
    private var configurations: LocalConfig

    // Receives only events whose feature equals mainFlow; each show* call replaces it.
    var mainListener: SPListener? = null
    // Told LOGIN once the cards step of a login finishes.
    internal var listenerDelivery: SPDeliveryListener? = null
    // Starts as GLOBAL and is overwritten by every show* call, so starting a new flow changes
    // where later events are routed.
    var mainFlow: SPFeature = SPFeature.GLOBAL

    // Holds the latest ERROR result from onProgress or onClose; any onOpen resets it to null.
    private var lastError: SPResult? = null

    companion object: SingletonHolder<SocialPartner, Context>(::SocialPartner)

    init {
        Giba.init(context)
        JodaTimeAndroid.init(context)

        /**
         * Enum valueOf throws IllegalArgumentException if this resource string names no
         * SPEnvironment constant.
         */
        val envString = context.getString(R.string.sp_environment)

        val env = SPEnvironment.valueOf(envString)
        /**
         * Default configuration until configure replaces it.
         */
        this.configurations = LocalConfig(true, env)
    }

    fun init(context: Context, accessToken: String, refreshToken: String, asyncService: AsyncService) {
        Companion.init(context)
        
        // The refresh response feeds the same success chain as authenticate.
        callRefreshService(context, accessToken, refreshToken, asyncService)
    }

    fun authenticate(context: Context, federalId: String, password: String, asyncService: AsyncService) {
        Companion.init(context)

        callAuthenticationService(context, federalId, password, asyncService)
    }

    @Deprecated("This method will gona be removed after version 2.2, please use with listener")
    fun configure(configurations: LocalConfig) {
        setConfiguration(configurations)
    }

    fun configure(configurations: LocalConfig, listener: SPListener) {
        this.setConfiguration(configurations)
        this.listener = listener
    }

    fun showAddCardFlow(context: Context, listener: SPListener) {
        // Set before the checks, so a NOT_LOGGED close raised by checkIsUserLogged is reported
        // under ADD_CARD and reaches this listener.
        mainFlow = SPFeature.ADD_CARD
        mainListener = listener

        this.checkSDKRequirements(context) {
            ContextCompat.startActivity(
                context,
                AddCardActivity.intentToShow(context),
                null
            )
        }
    }

    @Deprecated("This method was deprecated. Use the method with context Activity to start the flow.")
    fun showAddCardFlow(listener: SPListener) {
        // Starts the flow from the construction context rather than an Activity.
        showAddCardFlow(mContext, listener)
    }

    fun showQrCodePaymentFlow(context: Context, accountId: Long, showReceipt: Boolean, listener: SPListener) {
        mainFlow = SPFeature.PAYMENT
        mainListener = listener

        this.checkSDKRequirements(context) {
            ContextCompat.startActivity(
                context,
                ScanCodeActivity.intentToShow(context, accountId, showReceipt),
                null
            )
        }
    }

    @Deprecated("This method was deprecated. Use the method with context Activity to start the flow.")
    fun showQrCodePaymentFlow(accountId: Long, showReceipt: Boolean, listener: SPListener) {
        showQrCodePaymentFlow(mContext, accountId, showReceipt, listener)
    }

    fun showQrCodePaymentFlow(context: Context, accountId: Long, showReceipt: Boolean, qrCodeContent: String,
                              listener: SPListener
    ) {
        mainFlow = SPFeature.PAYMENT
        mainListener = listener

        // The scanner screen is skipped; the given QR content goes straight to URLResolver.
        this.checkSDKRequirements(context) {
            URLResolver.startQrCodePayment(
                context,
                accountId,
                showReceipt,
                qrCodeContent,
                false
            )
        }
    }

    @Deprecated("This method was deprecated. Use the method with context Activity to start the flow.")
    fun showQrCodePaymentFlow(accountId: Long, showReceipt: Boolean, qrCodeContent: String, listener: SPListener) {
        showQrCodePaymentFlow(
            mContext,
            accountId,
            showReceipt,
            qrCodeContent,
            listener
        )
    }

    // callback receives the SPDialog if preparing the cards screen fails.
    fun showCardsManagement(context: Context, listener: SPListener, callback: ((SPDialog) -> Unit)? = null) {
        mainFlow = CARDS_MANAGEMENT
        mainListener = listener

        this.checkSDKRequirements(context) {
            showCardsManagementActivity(context, callback)
        }
    }

    @Deprecated("This method was deprecated. Use the method with context Activity to start the flow.")
    fun showCardsManagement(listener: SPListener) {
        showCardsManagement(mContext, listener)
    }

    // Null after any onOpen, until a later event carries ERROR status.
    fun getLastError(): SPResult? {
        return lastError
    }

    // Nothing is started here; the value from ReceiptActivity.intentToShow is returned to the
    // caller.
    fun showReceiptActivity(context: Context, receiptsList: ArrayList<TransferReceiptDTO>, titleView: String? = null)
            = ReceiptActivity.intentToShow(
        context,
        receiptsList,
        titleView
    )

    private fun setConfiguration(configurations: LocalConfig) {
        // Fills a missing environment from the build resource. This writes into the caller's
        // object, which is then kept by reference.
        if (configurations.environment == null) {
            configurations.environment = SPEnvironment.valueOf(mContext.getString(R.string.sp_environment))
        }

        this.configurations = configurations
    }

    // Read-only access; the only way to replace the configuration is configure.
    val configuration: LocalConfig get() = configurations

    fun logout(callback: ((Boolean) -> Unit)) {
        // Reports true only when the account manager future yields exactly true; an exception
        // thrown while reading the result, such as a cancellation, is reported as false.
        SPAccountAuthenticator(mContext).removeAccount(AccountManagerCallback<Boolean> { future ->
            callback.invoke(try { future.result == true } catch (e: Exception) { false })
        })
    }

    fun createPixRequest(
        context: Context,
        accountId: Long,
        addressingKey: Long,
        createP2PRequestDTO: CreateP2PRequestDTO,
        listener: OnAsyncService<BalanceRequestDTO>
    ) {
        TransactionsServices.createRequestPix(
            context, accountId, addressingKey,
            createP2PRequestDTO,
            Response.Listener {
                listener?.onSuccess(it)
            },
            Response.ErrorListener {
                listener?.onError(it)
            },
            this
        )
    }

    fun getProfile(context: Context, onAsyncService: OnAsyncService<UserProfileDTO>) {
        ProfileServices.getProfile(
            context,
            Response.Listener {
                onAsyncService.onSuccess(it)
            },
            Response.ErrorListener {
                onAsyncService.onError(it)
            },
            this
        )
    }

    fun updateProfile(context: Context, profile: UserProfileUpdateDTO, onAsyncService: OnAsyncService<UserProfileDTO>) {
        ProfileServices.updateProfile(
            context,
            profile,
            Response.Listener {
                // The returned profile is stored locally before the caller is told, so the caller
                // sees stored values that match the response.
                setUpdatedProfile(context, it)
                onAsyncService.onSuccess(it)
            },
            Response.ErrorListener {
                onAsyncService.onError(it)
            },
            this
        )
    }

    // The host listener sees every open; mainListener only sees opens of the current main flow.
    override fun onOpen(result: SPResult) {
        this.listener?.onOpen(result)

        if (result.feature == mainFlow) {
            mainListener?.onOpen(result)
        }

        lastError = null
    }

    override fun onProgress(result: SPResult) {
        this.listener?.onProgress(result)

        if (result.feature == mainFlow) {
            mainListener?.onProgress(result)
        }

        // Only ERROR progress is remembered; other progress leaves lastError as it was.
        if (result.status == SPStatus.ERROR) {
            lastError = result
        }
    }

    override fun onClose(result: SPResult) {
        this.listener?.onClose(result)

        if (result.feature == mainFlow) {
            mainListener?.onClose(result)
        }

        if (result.status == SPStatus.ERROR) {
            lastError = result
        }
    }

    internal fun isMainFlow(feature: SPFeature) = feature == mainFlow

    // Opens of the main flow or of PASSWORD_SETUP count as real opens; anything else becomes
    // progress. Example: with mainFlow PAYMENT, opening CARDS_MANAGEMENT goes to onProgress with
    // status OPENED, so the host listener gets it but mainListener does not.
    internal fun onOpen(context: Context, feature: SPFeature, defaultStatus: SPStatus = SPStatus.OPENED, message: String? = null) {
        if (feature == mainFlow || feature == PASSWORD_SETUP) {
            this.onOpen(SPResult(context, feature, defaultStatus, message))
            lastError = null
        } else {
            this.onProgress(
                SPResult(context, feature, defaultStatus, message)
            )
        }
    }

    internal fun onProgress(context: Context, feature: SPFeature, errorDialog: SPDialog) {
        // Fatal auth dialogs are skipped here because onClose with the dialog sends them to
        // onFatalAuthError.
        if (!errorDialog.isFatalAuthError) {
            this.onProgress(SPResult(context, feature, SPStatus.ERROR, errorDialog.message))
        }
    }

    internal fun onFatalAuthError(context: Context) {
        // setPackage limits the broadcast to receivers in the host app's own package.
        context.sendBroadcast(Intent(SPAuthErrorReceiver.RECEIVER_NAME).setPackage(context.packageName))
        // The close is reported under mainFlow, whichever feature hit the error, so mainListener
        // always gets FATAL_AUTH_ERROR.
        onClose(SPResult(context, mainFlow, SPStatus.FATAL_AUTH_ERROR))
    }

    // Unlike onOpen and onLeaving, this one also treats REGISTRY as a real close; other non-main
    // features become progress.
    internal fun onClose(result: SPResult, errorDialog: SPDialog? = null) {
        if (errorDialog?.isFatalAuthError == true) {
            onFatalAuthError(result.context)
        } else if (result.feature == mainFlow || result.feature == PASSWORD_SETUP || result.feature == REGISTRY) {
            this.onClose(result)
        } else {
            this.onProgress(result)
        }
    }

    internal fun onLeaving(context: Context, feature: SPFeature = mainFlow, defaultStatus: SPStatus = SPStatus.UNFINISHED) {
        // In this branch the close always carries UNFINISHED; defaultStatus is only used for the
        // progress event.
        if (feature == mainFlow || feature == PASSWORD_SETUP) {
            this.onClose(SPResult(context, feature, SPStatus.UNFINISHED))
        } else {
            this.onProgress(
                SPResult(context, feature, defaultStatus)
            )
        }
    }

    private fun callRefreshService(context: Context, accessToken: String, refreshToken: String, asyncService: AsyncService) {
        // Built from the partner id resource and the OAuth 2.0 "refresh_token" grant type,
        // together with both tokens the host passed in.
        val refreshDTO = RefreshTokenRequestDTO(
            context.getString(R.string.sp_partner_id),
            "refresh_token",
            accessToken,
            refreshToken
        )

        AuthServices.authenticatePartner(
            context,
            refreshDTO,
            successListener(context, asyncService),
            Response.ErrorListener {
                // Volley errors reach the host as an SPDialog built by WebServicesHelper, not as
                // the raw error.
                asyncService.onError(WebServicesHelper.createVolleyErrorDialog(context, it))
            }
        )
    }

    private fun callAuthenticationService(context: Context, federalId: String, password: String, asyncService: AsyncService) {
        AuthServices.loginPartner(
            context,
            federalId,
            password,
            successListener(context, asyncService),
            Response.ErrorListener {
                asyncService.onError(WebServicesHelper.createVolleyErrorDialog(context, it))
            }
        )
    }

    // Shared by both login paths, so refresh and password login finish the same way.
    private fun successListener(context: Context, asyncService: AsyncService): Response.Listener<AuthResponseDTO> {
        return Response.Listener { response ->
            successAuthLogin(context, asyncService, response)
        }
    }

    fun successAuthLogin(
        context: Context,
        asyncService: AsyncService,
        responseDTO: AuthResponseDTO
    ) {
        SPAccountAuthenticator.setCachedTokens(context, responseDTO)
        // Any status other than TEMP_CREDENTIALS, null included, marks the password as created;
        // TEMP_CREDENTIALS later makes checkIsPasswordCreated show the password setup screen
        // before any flow.
        SPAccountAuthenticator.setPasswordCreated(
            context,
            responseDTO.authStatus == null || responseDTO.authStatus != AuthStatus.TEMP_CREDENTIALS
        )
        // Set before the profile and cards calls run, so it stays true even if one of them later
        // reports an error.
        SPAccountAuthenticator.setSDKInitialized(context, true)

        callProfileService(context, asyncService)
    }

    private fun callProfileService(context: Context, asyncService: AsyncService) {
        ProfileServices.getProfile(context,
            Response.Listener {
                setUpdatedProfile(context, it)

                // The cards call runs only after the profile has been stored; a profile error ends
                // the chain.
                callCardsService(context, asyncService)
            },
            Response.ErrorListener {
                asyncService.onError(WebServicesHelper.createVolleyErrorDialog(context, it))
            },
            context
        )
    }

    private fun setUpdatedProfile(context: Context, profile: UserProfileDTO) {
        // Each field is written only when present, so a null field leaves the value stored earlier
        // in place.
        profile.userId?.toLong()?.let {
            SPAccountAuthenticator.setUserId(context, it)
        }
        profile.firstName?.let {
            SPAccountAuthenticator.setFirstName(context, it)
        }
        profile.fullName?.let {
            SPAccountAuthenticator.setFullName(context, it)
        }
        profile.email?.let {
            SPAccountAuthenticator.setEmail(context, it)
        }
        profile.contactPhone?.let {
            SPAccountAuthenticator.setPhone(context, it)
        }
        profile?.federalId?.let {
            SPAccountAuthenticator.setFederalId(context, it)
        }
    }

    private fun callCardsService(context: Context, asyncService: AsyncService) {
        CardServices.getCards(context,
            Response.Listener {
                // Keeps only cards whose account is MAIN; the first one wins. Example: two MAIN
                // cards with account ids 7 and 9 store id 7 and its status.
                var list = it?.filter { card ->
                    SBAccountType.MAIN == card.account.accountType
                }
                list = list?.toList()

                // With no MAIN card, the stored main account id and status are left unchanged.
                if (!list.isNullOrEmpty()) {
                    SPAccountAuthenticator.setMainAccountId(
                        context,
                        list[0].account.id
                    )
                    SPAccountAuthenticator.setMainAccountStatus(
                        context,
                        list[0].account.status.name
                    )
                }

                // Success is reported even when no main account was found; the delivery listener
                // is told after the caller.
                asyncService.onSuccess()

                if (listenerDelivery != null) {
                    listenerDelivery?.onLogin(SPLoginStatus.LOGIN)
                }
            },
            Response.ErrorListener {
                asyncService.onError(WebServicesHelper.createVolleyErrorDialog(context, it))
            },
            this
        )
    }

    private fun checkSDKRequirements(context: Context, nextFun: () -> Unit) {
        // The login check runs first, so a user who is not logged in never reaches the password
        // setup screen.
        this.checkIsUserLogged(context) {
            this.checkIsPasswordCreated {
                nextFun.invoke()
            }
        }
    }

    private fun checkIsUserLogged(context: Context, nextFun: () -> Unit) {
        // Reads the initialized flag set by successAuthLogin; if it is missing, the flow closes as
        // NOT_LOGGED under the current mainFlow.
        if (!SPAccountAuthenticator.isSDKInitialized(mContext)) {
            onClose(SPResult(context, mainFlow, SPStatus.NOT_LOGGED))
        } else {
            nextFun.invoke()
        }
    }

    private fun checkIsPasswordCreated(nextFun: () -> Unit) {
        if (!SPAccountAuthenticator.isPasswordCreated(mContext)) {
            // The requested flow is put off until the onboarding screen calls nextIntent; if it
            // never does, the flow never starts.
            val intent = SetupPasswordOnboardingActivity
                .intentToShow(mContext, object : SetupPasswordOnboardingActivity.SetUpPasswordOnboardingListener {
                    override fun nextIntent() {
                        nextFun.invoke()
                    }
                })

            ContextCompat.startActivity(mContext, intent, null)
        } else {
            nextFun.invoke()
        }
    }

    private fun showCardsManagementActivity(context: Context, callback: ((SPDialog) -> Unit)?) {
        // The cards screen is prepared asynchronously. On success the open is reported before the
        // Activity starts; on error the callback runs first, then onClose with the dialog so a
        // fatal auth error takes the broadcast path.
        CardsActivity.intentToShowAsyncOutside(context, false, object : AsyncIntent {
            override fun onResult(intent: Intent) {
                getInstance(mContext).onOpen(context, CARDS_MANAGEMENT)
                ContextCompat.startActivity(mContext, intent, null)
            }

            override fun onError(errorDialog: SPDialog) {
                callback?.invoke(errorDialog)
                getInstance(mContext).onClose(
                    SPResult(
                        context,
                        CARDS_MANAGEMENT,
                        SPStatus.ERROR,
                        errorDialog.message
                    ),
                    errorDialog)
            }
        }, mContext)
    }

    // Only one delivery listener is kept; registering again replaces it.
    fun registerDeliveryListener(listenerDelivery: SPDeliveryListener) {
        this.listenerDelivery = listenerDelivery
    }

    fun removeDeliveryListener() {
        this.listenerDelivery = null
    }

    internal fun canShowLogoToolbar(): Boolean {
        // A null showLogoToolbar counts as false.
        return configurations.showLogoToolbar == true
    }
}
