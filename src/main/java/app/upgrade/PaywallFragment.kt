/*
 * Shows an upgrade bottom sheet that offers annual, monthly and one-time plans, runs a Play
 * Billing purchase and confirms it. onViewCreated binds the views, reads stored flags and
 * arguments, starts a sale countdown and connects the billing client wrapper. Product details land
 * in the view model, and its uiState events drive showPrices, the billing flow launch and
 * showPurchased. Store results come back through onPurchasesUpdated, which passes each purchase to
 * handlePurchase for a signature check and acknowledgement before the view model is told of
 * success. AppPrefs.mPref must be set before startCountdown runs, and onViewCreated does this
 * first.
 */
package app.upgrade

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import app.billing.PurchaseRequest
import base.BaseBottomSheet
import app.report.BillingClientWrapper
import com.android.billingclient.api.BillingResult
import app.report.ProductQuery
import com.android.billingclient.api.PurchasesUpdatedListener
import billingutil.ProductParamsBuilder
import app.security.SignatureVerifier
import charging.ConnectionCallback
import com.android.billingclient.api.Purchase
import com.prilanix.batterymeter.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.PaywallBinding
import app.helpers.AppUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import query.QueryBuilder
import app.reporting.ErrorReporter
import timing.ElapsedTimer

/**
 * Acts as the PurchasesUpdatedListener for its own BillingClientWrapper, so store purchase results
 * are delivered straight to onPurchasesUpdated here.
 */
class PaywallFragment : BaseBottomSheet(), PurchasesUpdatedListener {
    /**
     * Set only while attached, and null when the host context does not implement HostActivityRef.
     */
    var hostListener: HostActivityRef? = null
    /**
     * Created in onViewCreated and ended and nulled in onDestroyView, so every use goes through a
     * safe call.
     */
    var billingClient: BillingClientWrapper? = null
    /**
     * Filled from the "init_model" argument that newInstance stores; null when the argument is
     * absent or of another type.
     */
    @JvmField
    var initModel: InitModel? = null

    /**
     * Assigned in onViewCreated; reading it before then throws, which is why the helpers check
     * context and isAdded first.
     */
    lateinit var binding: PaywallBinding

    /**
     * Holds the selected plan and the fetched products, and it survives configuration changes,
     * unlike the fragment's views.
     */
    val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Kept so a restart of the countdown or the destruction of the view can cancel the running
     * timer.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostListener = context as? HostActivityRef
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_upgrade, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ending the connection here pairs with the startConnection in onViewCreated, so each new
        // view opens a fresh client.
        billingClient?.endConnection()
        billingClient = null
        // Stops the timer started in startCountdown once the views it could update are gone.
        countDownTimer?.cancel()
    }

    override fun onDetach() {
        super.onDetach()
        hostListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view is required; the first missing one aborts with its resource name.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups happen one by one, and the first missing id throws before any binding is built.
        val btnPurchase = findRequired<MaterialButton>(R.id.btn_purchase)
        val btnVideo = findRequired<MaterialButton>(R.id.btn_video)
        val cvAnnual = findRequired<MaterialCardView>(R.id.cv_annual)
        findRequired<MaterialCardView>(R.id.cv_best_value)
        val cvMonthly = findRequired<MaterialCardView>(R.id.cv_monthly)
        val cvPermanently = findRequired<MaterialCardView>(R.id.cv_permanently)
        findRequired<MaterialCardView>(R.id.cv_time_left)
        val llDivider = findRequired<LinearLayout>(R.id.ll_divider)
        val llSubscriptionCardContainer = findRequired<LinearLayout>(R.id.ll_subscription_card_container)
        val pbPurchase = findRequired<LinearLayout>(R.id.pb_purchase)
        val tvAnnualMembership = findRequired<TextView>(R.id.tv_annual_membership)
        val tvAnnualMonthlyPrice = findRequired<TextView>(R.id.tv_annual_monthly_price)
        val tvAnnualOffPercent = findRequired<TextView>(R.id.tv_annual_off_percent)
        val tvAnnualPrice = findRequired<TextView>(R.id.tv_annual_price)
        val tvFreeTrialText = findRequired<TextView>(R.id.tv_free_trial_text)
        val tvInfo = findRequired<TextView>(R.id.tv_info)
        val tvMonthlyMembership = findRequired<TextView>(R.id.tv_monthly_membership)
        val tvMonthlyPrice = findRequired<TextView>(R.id.tv_monthly_price)
        val tvPermStrikethroughPrice = findRequired<TextView>(R.id.tv_perm_strikethrough_price)
        val tvPermanentMembership = findRequired<TextView>(R.id.tv_permanent_membership)
        val tvPermanentPrice = findRequired<TextView>(R.id.tv_permanent_price)
        val tvPurchaseBenefits = findRequired<TextView>(R.id.tv_purchase_benefits)
        val tvTimeLeft = findRequired<TextView>(R.id.tv_time_left)
        val tvVideoTitle = findRequired<TextView>(R.id.tv_video_title)
        // The cast holds only if the inflated root of bottom_sheet_upgrade is a ConstraintLayout;
        // any other root throws here.
        this.binding = PaywallBinding(
            view as ConstraintLayout,
            btnPurchase,
            btnVideo,
            cvAnnual,
            cvMonthly,
            cvPermanently,
            llDivider,
            llSubscriptionCardContainer,
            pbPurchase,
            tvAnnualMembership,
            tvAnnualMonthlyPrice,
            tvAnnualOffPercent,
            tvAnnualPrice,
            tvFreeTrialText,
            tvInfo,
            tvMonthlyMembership,
            tvMonthlyPrice,
            tvPermStrikethroughPrice,
            tvPermanentMembership,
            tvPermanentPrice,
            tvPurchaseBenefits,
            tvTimeLeft,
            tvVideoTitle
        )

        val currentContext = requireContext()
        // Later code reads AppPrefs.mPref with !!, in the checks below and in startCountdown, so
        // it must be set here if nothing else set it.
        if (!AppPrefs.isInitialized()) {
            AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(currentContext.applicationContext)
        }

        // The fragment passes itself as the purchases listener, which routes results to
        // onPurchasesUpdated.
        billingClient = BillingClientWrapper(requireContext(), this)
        val args = arguments
        initModel = args?.getSerializable("init_model") as? InitModel

        val selectedPlan = viewModel.selectedPlan
        // Draws the cards at once for the plan the view model kept, which matters after recreation
        // when the user already picked one.
        updatePlanUi(selectedPlan)
        
        // The button stays disabled until showPrices finds at least one product with details and
        // no premium status.
        binding.btnPurchase.isEnabled = false
        // If either stored boolean is true, the thanks text replaces the support text and the
        // button stays disabled.
        if (AppPrefs.mPref!!.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false) ||
            AppPrefs.mPref!!.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)
        ) {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = getString(R.string.purchase_thanks)
            binding.btnPurchase.isEnabled = false
        } else {
            binding.tvInfo.text = getString(R.string.support_info_text_long)
        }
        
        // The flag is ORed in so paint flags already set on the view are kept.
        binding.tvPermStrikethroughPrice.paintFlags = binding.tvPermStrikethroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        
        binding.cvAnnual.visibility = View.VISIBLE
        binding.cvMonthly.visibility = View.VISIBLE
        binding.llDivider.visibility = View.GONE
        binding.btnVideo.visibility = View.GONE
        binding.tvVideoTitle.visibility = View.GONE
        // A null initModel makes this false, so the divider and video row stay hidden by default.
        if (initModel?.shouldShowRewardedVideo == true) {
            binding.llDivider.visibility = View.VISIBLE
            binding.btnVideo.visibility = View.VISIBLE
            binding.tvVideoTitle.visibility = View.VISIBLE
        }
        
        startCountdown()
        
        binding.cvAnnual.setOnClickListener {
            viewModel.selectedPlan = PurchaseType.ANNUAL
            updatePlanUi(PurchaseType.ANNUAL)
        }
        binding.cvMonthly.setOnClickListener {
            viewModel.selectedPlan = PurchaseType.MONTHLY
            updatePlanUi(PurchaseType.MONTHLY)
        }
        binding.cvPermanently.setOnClickListener {
            viewModel.selectedPlan = PurchaseType.ONE_TIME
            updatePlanUi(PurchaseType.ONE_TIME)
        }

        // The button is swapped for pbPurchase until a result arrives; onPurchasesUpdated puts it
        // back on error, and showPurchased does so on success.
        binding.btnPurchase.setOnClickListener {
            binding.btnPurchase.visibility = View.GONE
            binding.pbPurchase.visibility = View.VISIBLE
            viewModel.launchBillingFlow()
        }

        binding.btnVideo.setOnClickListener(PlanClickListener(this, 4))

        // Connects the billing client; what happens on connection is up to ConnectionCallback.
        billingClient?.startConnection(ConnectionCallback(1, this))

        // launchWhenStarted pauses collection while the fragment is below STARTED, so events do
        // not touch the views in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                when (it) {
                    is UpdateViewsWithPrices -> showPrices()
                    is LaunchBillingFlow -> billingClient?.launchPurchaseFlow(requireActivity(), it.flowParams)
                    is SubscribedSuccessfully -> showPurchased()
                }
                // Every event, a ToggleCardViews too, redraws the cards for the selected plan
                updatePlanUi(viewModel.selectedPlan)
            }
        }
    }

    /**
     * Uses the Play Billing response codes: 0 is OK, 1 is USER_CANCELED and 7 is
     * ITEM_ALREADY_OWNED. OK with a null list is not treated as success; code 0 is neither 7 nor
     * 1, so it reaches the generic error branch.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == 0 && list != null) {
            for (purchase in list) {
                // Each purchase gets its own coroutine in the lifecycle scope, so the checks for
                // several purchases run without waiting on each other and are cancelled with the
                // fragment.
                lifecycleScope.launch { handlePurchase(purchase) }
            }
        } else {
            if (responseCode == 7) {
                // An already-owned item counts as success, with no signature check or
                // acknowledgement.
                viewModel.onPurchaseSuccess()
                return
            }
            if (responseCode == 1) {
                // The UI is restored only while the fragment is attached, because binding and
                // requireContext are unusable after detach.
                if (context != null && isAdded) {
                    binding.pbPurchase.visibility = View.GONE
                    binding.btnPurchase.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            } else {
                if (context != null && isAdded) {
                    binding.pbPurchase.visibility = View.GONE
                    binding.btnPurchase.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A pending purchase is left alone. Any other purchase must pass the signature check, and then
     * it is either reported as already acknowledged or acknowledged now. Only then is the view
     * model told of success.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return
        }
        viewModel
        val originalJson = purchase.originalJson
        val signature = purchase.signature
        // An IOException from verification counts as a failed check and is reported, not thrown.
        val verified: Boolean = try {
            SignatureVerifier.verifyPurchase(originalJson, signature)
        } catch (e: IOException) {
            ErrorReporter.getInstance().recordException(e)
            false
        }
        if (!verified) {
            if (context != null && isAdded) {
                Toast.makeText(requireContext(), getString(R.string.invalid_purchase_try_again), Toast.LENGTH_SHORT).show()
            }
            return
        }
        // Skips a second acknowledgement for purchases the store already marks as acknowledged.
        if (purchase.isAcknowledged) {
            viewModel.onPurchaseSuccess()
            return
        }
        val acknowledgeParams = PurchaseRequest()
        acknowledgeParams.purchaseToken = purchase.purchaseToken
        // Runs the acknowledgement off the main thread. A null client after onDestroyView gives a
        // null result, and the purchase is then neither reported nor acknowledged.
        val billingResult = withContext(Dispatchers.IO) { billingClient?.acknowledgePurchase(acknowledgeParams) }
        if (billingResult != null && billingResult.responseCode == 0) {
            viewModel.onPurchaseSuccess()
        }
    }

    /**
     * Builds one product parameter per subscription id, with the Play Billing product type "subs".
     * It then queries them all in one request on the IO dispatcher and hands the list, possibly
     * null, to the view model.
     */
    suspend fun querySubscriptionProducts() {
        val subsProductIds = viewModel.subsProductIds
        val productList = subsProductIds.map { productId ->
            val paramsBuilder = ProductParamsBuilder()
            paramsBuilder.productId = productId
            paramsBuilder.productType = "subs"
            paramsBuilder.build()
        }
        val queryBuilder = QueryBuilder()
        queryBuilder.setProductList(productList)
        val productQuery = ProductQuery(queryBuilder)
        val queryResult = withContext(Dispatchers.IO) { billingClient?.queryProductDetails(productQuery) }
        val list = queryResult?.productDetailsList
        viewModel.updateProductDetails(list)
    }

    /**
     * Same query as querySubscriptionProducts, but for the in-app ids, with the product type
     * "inapp".
     */
    suspend fun queryInAppProducts() {
        val inAppProductIds = viewModel.inAppProductIds
        val productList = inAppProductIds.map { productId ->
            val paramsBuilder = ProductParamsBuilder()
            paramsBuilder.productId = productId
            paramsBuilder.productType = "inapp"
            paramsBuilder.build()
        }
        val queryBuilder = QueryBuilder()
        queryBuilder.setProductList(productList)
        val productQuery = ProductQuery(queryBuilder)
        val queryResult = withContext(Dispatchers.IO) { billingClient?.queryProductDetails(productQuery) }
        val list = queryResult?.productDetailsList
        viewModel.updateProductDetails(list)
    }

    /**
     * Remaining time is the second stored long minus the time since the first stored timestamp.
     * For example, 3,600,000 ms stored with a start 1,000,000 ms ago gives 2,600,000 ms. If that
     * is 1000 ms or less, the timer falls back to 24 hours (86,400,000 ms) minus ElapsedTimer's
     * elapsed value.
     */
    fun startCountdown() {
        val remaining: Long
        // The first call records the current time, so later calls measure from that moment.
        if (AppPrefs.mPref!!.getLong("jlsdfgjsljg4ektjwlrwjrle", 0L) == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            val edit = AppPrefs.mPref!!.edit()
            edit.putLong("jlsdfgjsljg4ektjwlrwjrle", currentTimeMillis)
            edit.apply()
        }
        val fallback = 86400000L - ElapsedTimer.instance.elapsed()
        val stored = AppPrefs.mPref!!.getLong("jsflaksj4l5j34l5jk4", 0L) - System.currentTimeMillis() + AppPrefs.mPref!!.getLong("jlsdfgjsljg4ektjwlrwjrle", 0L)
        remaining = if (stored > 1000) stored else fallback

        // Cancelling first makes sure a repeated call never leaves two timers running.
        countDownTimer?.cancel()
        countDownTimer = SaleCountdownTimer(remaining, this).start()
    }

    /**
     * Resets all three cards to the default stroke and transparent fill, then highlights only the
     * given plan. This lets callers pass any plan without tracking the previous one.
     */
    fun updatePlanUi(plan: PurchaseType) {
        // Resource and theme lookups need an attached context, so calls after detach, such as late
        // flow events, are ignored.
        if (context == null || !isAdded) return
        val primaryColor = AppUtils.resolveThemeAttribute(requireContext(), R.attr.colorPrimary)
        val containerColor = AppUtils.resolveThemeAttribute(requireContext(), R.attr.colorSurfaceContainerHighest)
        val strokeWidthSelected = resources.getDimension(R.dimen.space_2dp).toInt()
        val strokeColorDefault = ContextCompat.getColor(requireContext(), R.color.textColorQuaternary)
        val fill = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val strokeWidthDefault = resources.getDimension(R.dimen.space_1dp).toInt()

        binding.cvAnnual.strokeColor = strokeColorDefault
        binding.cvAnnual.strokeWidth = strokeWidthDefault
        binding.cvAnnual.setCardBackgroundColor(fill)
        
        binding.cvMonthly.strokeColor = strokeColorDefault
        binding.cvMonthly.strokeWidth = strokeWidthDefault
        binding.cvMonthly.setCardBackgroundColor(fill)
        
        binding.cvPermanently.strokeColor = strokeColorDefault
        binding.cvPermanently.strokeWidth = strokeWidthDefault
        binding.cvPermanently.setCardBackgroundColor(fill)

        when (plan) {
            PurchaseType.ANNUAL -> {
                binding.cvAnnual.strokeColor = primaryColor
                binding.cvAnnual.strokeWidth = strokeWidthSelected
                binding.cvAnnual.setCardBackgroundColor(containerColor)
                
                val yearly = viewModel.productsById["product_yearly"] as BaseProductItem?
                if (yearly?.offerToken != null && viewModel.selectedPlan == PurchaseType.ANNUAL) {
                    binding.tvFreeTrialText.visibility = View.VISIBLE
                    binding.btnPurchase.text = getString(R.string.start_free_trial)
                    val prodDet = viewModel.productsById["product_yearly"] as BaseProductItem?
                    binding.tvFreeTrialText.text = getString(R.string.free_trial_then_value_per_year, prodDet?.priceString ?: "")
                } else {
                    binding.tvFreeTrialText.visibility = View.GONE
                    binding.btnPurchase.text = getString(R.string.upgrade)
                }
            }
            PurchaseType.MONTHLY -> {
                binding.cvMonthly.strokeColor = primaryColor
                binding.cvMonthly.strokeWidth = strokeWidthSelected
                binding.cvMonthly.setCardBackgroundColor(containerColor)
                
                val monthly = viewModel.productsById["product_monthly"] as BaseProductItem?
                if (monthly?.offerToken != null && viewModel.selectedPlan == PurchaseType.MONTHLY) {
                    binding.tvFreeTrialText.visibility = View.VISIBLE
                    binding.btnPurchase.text = getString(R.string.start_free_trial)
                    val prodDet = viewModel.productsById["product_monthly"] as BaseProductItem?
                    binding.tvFreeTrialText.text = getString(R.string.free_trial_then_value_per_month, prodDet?.priceString ?: "")
                } else {
                    binding.tvFreeTrialText.visibility = View.GONE
                    binding.btnPurchase.text = getString(R.string.upgrade)
                }
            }
            PurchaseType.ONE_TIME -> {
                binding.cvPermanently.strokeColor = primaryColor
                binding.cvPermanently.strokeWidth = strokeWidthSelected
                binding.cvPermanently.setCardBackgroundColor(containerColor)
                // The one-time plan never shows a free-trial line.
                binding.tvFreeTrialText.visibility = View.GONE
                binding.btnPurchase.text = getString(R.string.upgrade)
            }
            else -> {}
        }
    }

    // The prices the view model got from the store, on the plan cards
    private fun showPrices() {
        // Product lookups by id may return null before details arrive; price texts are then set to
        // null and the discount falls back to 0.
        val yearly = viewModel.productsById["product_yearly"] as BaseProductItem?
        val oneTime = viewModel.productsById["product_one_time"] as BaseProductItem?
        binding.tvAnnualPrice.text = yearly?.priceString
        binding.tvAnnualMonthlyPrice.text = yearly?.secondaryPriceString?.let { getString(R.string.price_per_month, it) }
        binding.tvAnnualOffPercent.text = getString(R.string.save_percent, yearly?.discountPercent ?: 0)
        binding.tvMonthlyPrice.text = (viewModel.productsById["product_monthly"] as BaseProductItem?)?.priceString
        binding.tvPermanentPrice.text = oneTime?.priceString
        binding.tvPermStrikethroughPrice.text = oneTime?.strikeThroughPriceString
        // Requires no premium status and at least one product with loaded details, so the button
        // stays disabled if the store query returned nothing.
        binding.btnPurchase.isEnabled = !AppPrefs.isPremium() && viewModel.productsById.values.any { (it as BaseProductItem).productDetails != null }
    }

    /**
     * Restores the button but disables it, so the user cannot start a second purchase after
     * success.
     */
    private fun showPurchased() {
        binding.pbPurchase.visibility = View.GONE
        binding.btnPurchase.visibility = View.VISIBLE
        binding.btnPurchase.isEnabled = false
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = getString(R.string.purchase_thanks)
    }

    companion object {
        const val STATE_NONE = 0

        /**
         * JvmOverloads also gives Java callers a no-argument newInstance.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(initModel: InitModel? = null) = PaywallFragment().apply {
            // The key must match the one read in onViewCreated; a null model is stored as well and
            // read back as null.
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }
}
