/*
 * An Android account authenticator base class that hands out cached tokens from AccountManager or,
 * when none is cached, runs a Volley request built by a subclass and stores the result.
 * getAuthToken chooses the login, refresh or resync request from the authenticationAction option.
 * Every success path ends in onAuthenticationSuccess, which caches the tokens and answers the
 * AccountAuthenticatorResponse, while failures are turned into JSON AuthRequestErrorDetails by
 * onAuthRequestError. Static helpers find the account whose type comes from the app's manifest
 * meta-data and keep an OTP seed and counter as account user data. Removal is granted only while a
 * removeAccount call made through this class is pending, through the shared static flag.
 */
package br.com.caldavex.giba.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import br.com.caldavex.giba.Giba;
import br.com.caldavex.giba.R;
import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails;
import br.com.caldavex.giba.account.dto.AuthRequestErrorType;
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO;
import br.com.caldavex.giba.request.auth.dto.AuthResponseErrorCode;
import br.com.caldavex.giba.request.auth.dto.ErrorResponseDTO;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class AccountAuthenticator extends AbstractAccountAuthenticator {

	/**
	 * Holds the application context rather than the passed one, so AccountManager lookups and the
	 * Toast in addAccount use the app-wide context.
	 */
	private final Context mContext;
	/**
	 * Key for the server's extra string, used both in the options handed to filterUserData and in
	 * the result bundle from createResponse.
	 */
	public static final String AUTH_EXTRA = "extra";
	/**
	 * Created on the thread that constructs the authenticator and bound to that thread's looper;
	 * addAccount posts its Toast through it.
	 */
	public final Handler mHandler = new Handler();

	public static final String TOKEN_TYPE_ACCESS = "access_token";
	public static final String TOKEN_TYPE_REFRESH = "refresh_token";

	/**
	 * User-data keys for the OTP seed and its counter; the counter is stored as a decimal string
	 * starting at "0".
	 */
	public static final String OTP_SEED = "otp_seed";
	public static final String OTP_COUNTER = "otp_counter";

	/**
	 * Option key whose int value getAuthToken compares against Giba.AuthenticationAction ordinals;
	 * when absent it reads as -1, which selects the full login request.
	 */
	public static final String OPTIONS_AUTHENTICATION_ACTION = "authenticationAction";

	/**
	 * Static so that it is shared by every instance; it is true only between a removeAccount call
	 * here and that call's callback.
	 */
	private static Boolean removeAllowed = false;

	public AccountAuthenticator(Context context) {
		super(context.getApplicationContext());
		this.mContext = context.getApplicationContext();
	}

	/**
	 * Returns the first account of the configured type, or null when none exists.
	 */
	public static Account getAccount(Context context) {
		String accountType = getAccountType(context);
		AccountManager accounts = AccountManager.get(context);

		Account[] accountsByType = accounts.getAccountsByType(accountType);

		if (accountsByType.length > 0 && accountsByType[0].type.equalsIgnoreCase(accountType)) {
			return accountsByType[0];
		}
		return null;
	}

	/**
	 * Reads the account type from manifest meta-data under the key named by a string resource;
	 * returns null when the app has no meta-data or its package is not found.
	 */
	public static String getAccountType(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData == null) {
				return null;
			}
			return appInfo.metaData.getString(context.getString(R.string.meta_data_account_type_key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean alreadyHasAnAccount(Context context){

		return getAccount(context) != null;
	}

	/**
	 * A user counts as logged in only when the account exists and has a non-empty cached access
	 * token; peekAuthToken reads the cache without calling the authenticator.
	 */
	public static boolean hasLoggedUser(Context context) {
		Context contextApplication = context.getApplicationContext();
		Account account = getAccount(contextApplication);
		if (account != null) {
			AccountManager accountManager = AccountManager.get(contextApplication);
			return !TextUtils.isEmpty(accountManager.peekAuthToken(account, TOKEN_TYPE_ACCESS));
		} else {
			return false;
		}
	}

	/**
	 * Clears the cached token of the given type, so the next getAuthToken finds no token and goes
	 * to the server.
	 */
	public static void invalidateAuthToken(Context context, String authTokenType) {
		AccountManager mAccountManager = AccountManager.get(context.getApplicationContext());
		Account account = getAccount(context);
		if (account != null) {
			String authToken = mAccountManager.peekAuthToken(account, authTokenType);
			mAccountManager.invalidateAuthToken(account.type, authToken);
		}
	}

	/**
	 * Raises the flag before asking for removal, so the system's getAccountRemovalAllowed query
	 * answers true; the wrapper callback lowers it before forwarding, so callback must not be
	 * null.
	 */
	public static void removeAccount(Context context, Account account, final AccountManagerCallback<Boolean> callback) {
		removeAllowed = true;
		AccountManager mAccountManager = AccountManager.get(context.getApplicationContext());
		mAccountManager.removeAccount(account, new AccountManagerCallback<Boolean>() {
			@Override
			public void run(AccountManagerFuture<Boolean> future) {
				removeAllowed = false;
				callback.run(future);
			}
		}, null);
	}

	public static String getOTPSeed(Context context, Account account) {
		return AccountManager.get(context).getUserData(account, OTP_SEED);
	}

	public static String getOTPCounter(Context context, Account account) {
		return AccountManager.get(context).getUserData(account, OTP_COUNTER);
	}

	/**
	 * Adds one to the stored counter, e.g. "0" becomes "1"; Integer.parseInt throws
	 * NumberFormatException if no numeric counter is stored.
	 */
	public static void updateOTPCounter(Context context, Account account) {
		int otpCounter = Integer.parseInt(getOTPCounter(context, account));
		AccountManager.get(context).setUserData(account, OTP_COUNTER, String.valueOf(otpCounter + 1));
	}

	/**
	 * Throws IllegalStateException when an account exists and multiple accounts are not allowed;
	 * otherwise adds the account with no password and no user data.
	 */
	private boolean addAccountExplicitly(Account account) {
		if(alreadyHasAnAccount(mContext) && !allowMultipleAccounts()){
			throw new IllegalStateException("An account already exists.");
		} else{
			return AccountManager.get(mContext).addAccountExplicitly(account, null, null);
		}
	}

	protected Context getContext(){
		return this.mContext;
	}

	protected abstract Intent getLoginActivityIntent();

	/**
	 * The subclass builds the Volley requests and must wire the given listeners to them, because
	 * those listeners carry results back into this class.
	 */
	protected abstract Request getAuthenticationRequest(Bundle options, Response.Listener<AuthResponseDTO> onSuccess, Response.ErrorListener onError);

	protected abstract Request getAuthenticationRefreshRequest(Bundle options, Response.Listener<AuthResponseDTO> onSuccess, Response.ErrorListener onError);

	protected abstract Request getAuthenticationResyncRequest(Bundle options, Response.Listener<AuthResponseDTO> onSuccess, Response.ErrorListener onErrorr);

	protected abstract String getMessageIfMultipleAccountsAreDisallowed();

	/**
	 * The subclass chooses which options become account user data; each kept value is read with
	 * getString, and a null bundle stores nothing.
	 */
	protected abstract Bundle filterUserData(Bundle options);

	/**
	 * Runs after a full login: it adds the account if none exists, keeps going for the same
	 * account, and adds a different account only when several are allowed. Otherwise it reports
	 * ALREADY_EXISTS_A_DIFFERENT_ACCOUNT by ordinal and returns before any token or user data is
	 * stored.
	 */
	protected void onAuthenticationResponse(AuthResponseDTO authResponseDTO, final Account account, Bundle options, AccountAuthenticatorResponse response) {
		// The extra is copied into options before filterUserData, so a subclass can keep it as
		// user data.
		if (authResponseDTO.getExtra() != null) {
			options.putString(AUTH_EXTRA, authResponseDTO.getExtra());
		}
			
		Account accountToCheckAgainst = getAccount(mContext);
		if (accountToCheckAgainst == null) {
			addAccountExplicitly(account);
		} else if (account.equals(accountToCheckAgainst)) {
			// same account: go on
		} else if (allowMultipleAccounts()) {
			addAccountExplicitly(account);
		} else {
			if (response != null) {
				response.onError(AuthResponseErrorCode.ALREADY_EXISTS_A_DIFFERENT_ACCOUNT.ordinal(), "Already exists a different account");
			}
			return;
		}

		// User data is written only after the account exists, because setUserData targets an added
		// account.
		Bundle filteredOptions = filterUserData(options);
		if (filteredOptions != null) {
			AccountManager mAccountManager = AccountManager.get(mContext);

			for (String key : filteredOptions.keySet()) {
				mAccountManager.setUserData(account, key, filteredOptions.getString(key));
			}
		}

		String otpSeed = authResponseDTO.getOtpSeed();
		// An empty seed leaves any stored seed and counter untouched.
		storeOTPSeedAndResetCounter(otpSeed, account);

		onAuthenticationSuccess(authResponseDTO, account, response);
	}

	private void checkSignatures() {
		// no signature verification is performed
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		checkSignatures();
		return null;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
		checkSignatures();
		return null;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		checkSignatures();
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
		checkSignatures();
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
		checkSignatures();
		return null;
	}

	/**
	 * Answers the system's removal query from the static flag, so removal goes through only while
	 * removeAccount here is pending.
	 */
	@Override
	public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException {
		Bundle result = new Bundle();
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, removeAllowed);
		return result;
	}

	/**
	 * Defaults to a single account; subclasses override this to allow more.
	 */
	protected boolean allowMultipleAccounts(){
		return false;
	}

	/**
	 * When a second account is blocked, it posts a Toast and returns an empty bundle, so no login
	 * screen opens. Otherwise the login intent carries the response so that the activity can
	 * report back.
	 */
	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
							 String[] requiredFeatures, Bundle options) throws NetworkErrorException {
		checkSignatures();
		Bundle reply = new Bundle();

		if(alreadyHasAnAccount(mContext) && !allowMultipleAccounts()){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getContext(), getMessageIfMultipleAccountsAreDisallowed(), Toast.LENGTH_SHORT).show();
				}
			});

		} else {
			Intent intent = getLoginActivityIntent();
			if (intent != null) {
				intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
				intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
				reply.putParcelable(AccountManager.KEY_INTENT, intent);
			}
		}
		return reply;
	}

	/**
	 * A cached token is delivered at once through response.onResult. Otherwise a request is queued
	 * and null is returned, so AccountManager waits for the response callback.
	 */
	@Override
	public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, Bundle options)
			throws NetworkErrorException {

		checkSignatures();

		Bundle result = new Bundle();

		AccountManager mAccountManager = AccountManager.get(getContext());
		String authToken = mAccountManager.peekAuthToken(account, authTokenType);

		if (!TextUtils.isEmpty(authToken)) {
			result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
			result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
			response.onResult(result);
		} else {

			// Example: options without the key give -1, which matches neither ordinal and falls
			// through to doAuthenticationRequest.
			int authenticationAction = options.getInt(OPTIONS_AUTHENTICATION_ACTION, -1);

			if(Giba.AuthenticationAction.REFRESH.ordinal() == authenticationAction){
				doAuthenticationRefreshRequest(account, options, response);
			} else if (Giba.AuthenticationAction.SYNCHRONIZE.ordinal() == authenticationAction){
				doAuthenticationResyncRequest(account, options, response);
			} else {
				doAuthenticationRequest(account, options, response);
			}
		}

		return null;
	}

	/**
	 * Only this path goes through onAuthenticationResponse, which creates the account and stores
	 * user data.
	 */
	private void doAuthenticationRequest(final Account account, final Bundle options, final AccountAuthenticatorResponse response) {

		Request authenticationRequest = getAuthenticationRequest(options, new Response.Listener<AuthResponseDTO>() {
			@Override
			public void onResponse(AuthResponseDTO authResponseDTO) {
				onAuthenticationResponse(authResponseDTO, account, options, response);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				onAuthRequestError(volleyError, response);
			}
		});

		Giba.getInstance().addRequest(authenticationRequest);
	}

	/**
	 * A refresh stores only the returned tokens; account, user data and OTP data are left as they
	 * are.
	 */
	private void doAuthenticationRefreshRequest(final Account account, Bundle options, final AccountAuthenticatorResponse response){

		Request authenticationRequest = getAuthenticationRefreshRequest(options, new Response.Listener<AuthResponseDTO>() {
			@Override
			public void onResponse(AuthResponseDTO authResponseDTO) {
				onAuthenticationSuccess(authResponseDTO, account, response);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				onAuthRequestError(volleyError, response);
			}
		});

		Giba.getInstance().addRequest(authenticationRequest);
	}

	private void doAuthenticationResyncRequest(final Account account, Bundle options, final AccountAuthenticatorResponse response){

		Request authenticationRequest = getAuthenticationResyncRequest(options, new Response.Listener<AuthResponseDTO>() {
			@Override
			public void onResponse(AuthResponseDTO authResponseDTO) {
				onAuthenticationResyncResponse(authResponseDTO, account, response);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				onAuthRequestError(volleyError, response);
			}
		});

		Giba.getInstance().addRequest(authenticationRequest);
	}

	/**
	 * Stores the new OTP seed, resets the counter to "0", and then caches tokens like the other
	 * paths.
	 */
	protected void onAuthenticationResyncResponse(AuthResponseDTO authResponseDTO, Account account, AccountAuthenticatorResponse response){

		String otpSeed = authResponseDTO.getOtpSeed();
		storeOTPSeedAndResetCounter(otpSeed, account);

		onAuthenticationSuccess(authResponseDTO, account, response);
	}

	/**
	 * Tokens are cached even when response is null, for example when onAuthenticationResponse is
	 * called without one.
	 */
	private void onAuthenticationSuccess(AuthResponseDTO authResponseDTO, Account account, AccountAuthenticatorResponse response){
		setCachedTokens(account, authResponseDTO);

		if(response != null){
			Bundle reply = createResponse(authResponseDTO, account);
			response.onResult(reply);
		}

	}

	/**
	 * The access token is always overwritten, but the refresh token is replaced only when a
	 * non-empty one arrives, so the earlier refresh token survives an access-only reply.
	 */
	private void setCachedTokens(Account account, AuthResponseDTO authResponseDTO){

		AccountManager mAccountManager = AccountManager.get(mContext);

		mAccountManager.setAuthToken(account, AccountAuthenticator.TOKEN_TYPE_ACCESS, authResponseDTO.getToken());

		if(!TextUtils.isEmpty(authResponseDTO.getRefreshToken())) {
			mAccountManager.setAuthToken(account, AccountAuthenticator.TOKEN_TYPE_REFRESH, authResponseDTO.getRefreshToken());
		}
	}

	private void storeOTPSeedAndResetCounter(String otpSeed, Account account){
		if (!TextUtils.isEmpty(otpSeed)) {

			AccountManager mAccountManager = AccountManager.get(mContext);

			mAccountManager.setUserData(account, OTP_SEED, otpSeed);
			mAccountManager.setUserData(account, OTP_COUNTER, "0");
		}
	}

	/**
	 * Same keys as the cached-token bundle in getAuthToken, plus the extra when it is non-empty.
	 */
	private Bundle createResponse(AuthResponseDTO authResponseDTO, Account account){

		Bundle reply = new Bundle();
		reply.putString(AccountManager.KEY_AUTHTOKEN, authResponseDTO.getToken());
		reply.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		reply.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);

		if (!TextUtils.isEmpty(authResponseDTO.getExtra())) {
			reply.putString(AUTH_EXTRA, authResponseDTO.getExtra());
		}

		return reply;
	}

	/**
	 * The HTTP status is -1 when Volley got no network response, such as on a timeout or no
	 * connection.
	 */
	private void onAuthRequestError(VolleyError volleyError, AccountAuthenticatorResponse response){
		int statusCode;

		if(volleyError.networkResponse == null){
			statusCode = -1;
		} else {
			statusCode = volleyError.networkResponse.statusCode;
		}

		AuthRequestErrorType errorType = AuthRequestErrorType.UNKNOWN_ERROR;

		// NoConnectionError is a subclass of NetworkError in Volley, so it must be tested before
		// NetworkError or it would be reported as a plain network error.
		if(volleyError instanceof AuthFailureError){
			errorType = AuthRequestErrorType.AUTH_FAILURE_ERROR;
		} else if(volleyError instanceof NoConnectionError){
			errorType = AuthRequestErrorType.NO_CONNECTION_ERROR;
		} else if(volleyError instanceof NetworkError){
			errorType = AuthRequestErrorType.NETWORK_ERROR;
		} else if(volleyError instanceof ParseError){
			errorType = AuthRequestErrorType.PARSE_ERROR;
		} else if(volleyError instanceof ServerError){
			errorType = AuthRequestErrorType.SERVER_ERROR;
		} else if(volleyError instanceof TimeoutError){
			errorType = AuthRequestErrorType.TIMEOUT_ERROR;
		}

		Gson gson = new Gson();

		String responseString = null;

		// With no network response the dereference throws, the exception is swallowed and
		// responseString stays null, which leads to the message-only branch.
		try{

			responseString = new String(volleyError.networkResponse.data);

		} catch(Exception e){
			// just ignore
		}

		// The body is first parsed as a JSON array of errors, e.g. "[{...},{...}]"; a single
		// object "{...}" fails that parse with JsonParseException and is wrapped into a one-item
		// list. Any further failure falls back to Volley's message.
		if (!TextUtils.isEmpty(responseString)) {
			try{

				java.lang.reflect.Type type = new TypeToken<List<ErrorResponseDTO>>(){}.getType();
				List<ErrorResponseDTO> serverErrors = gson.fromJson(responseString, type);

				AuthRequestErrorDetails authRequestErrorDetails = new AuthRequestErrorDetails(errorType, serverErrors);
				response.onError(statusCode, gson.toJson(authRequestErrorDetails));

			} catch(JsonParseException e){
				try{

					ErrorResponseDTO serverError = new Gson().fromJson(responseString, ErrorResponseDTO.class);
					List<ErrorResponseDTO> serverErrors = new ArrayList<ErrorResponseDTO>();
					serverErrors.add(serverError);

					AuthRequestErrorDetails authRequestErrorDetails = new AuthRequestErrorDetails(errorType, serverErrors);
					response.onError(statusCode, gson.toJson(authRequestErrorDetails));

				} catch(Exception ex){

					AuthRequestErrorDetails authRequestErrorDetails = new AuthRequestErrorDetails(errorType, volleyError.getMessage());
					response.onError(statusCode, new Gson().toJson(authRequestErrorDetails));

				}
			}
		} else {
			// No body: the details carry only the error type and Volley's message.
			AuthRequestErrorDetails authRequestErrorDetails = new AuthRequestErrorDetails(errorType, volleyError.getMessage());
			response.onError(statusCode, new Gson().toJson(authRequestErrorDetails));
		}
	}
}
