package app.upgrade;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.internal.measurement.r4_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.helpers.AnalyticsLogger;
import e.k_2;
import p5.AppPrefs;

public final class SubscriptionViewModel extends ViewModel {
    public final LinkedHashMap productsById;
    public final ArrayList subsProductIds;
    public final ArrayList inAppProductIds;
    public PurchaseType selectedPlan = PurchaseType.ANNUAL;
    public final aa.d_2 eventFlow;
    public final ba.d_2 flowWrapper;

    public SubscriptionViewModel() {
        g9.d_2[] entries = {
                new g9.d_2("product_yearly", new BaseProductItem("product_yearly", "subs")),
                new g9.d_2("product_monthly", new BaseProductItem("product_monthly", "subs")),
                new g9.d_2("product_one_time", new BaseProductItem("product_one_time", "inapp"))
        };
        LinkedHashMap map = new LinkedHashMap(r5.h_2.m(entries.length));
        h9.q_2.z(map, entries);
        this.productsById = map;

        this.subsProductIds = new ArrayList(new h9.e_2(new String[]{"product_yearly", "product_monthly"}, true));
        this.inAppProductIds = new ArrayList(new h9.e_2(new String[]{"product_one_time", "strikethrough_price"}, true));

        aa.d_2 eventFlow = y5.k5_2.a(0, 0, 7);
        this.eventFlow = eventFlow;
        this.flowWrapper = new ba.d_2(eventFlow);

        AnalyticsLogger.logEvent("support_screen_open", null, 254);
    }

    public final void updateProductDetails(List list) {
        LinkedHashMap linkedHashMap = productsById;
        float dpPrice = 0f;
        float oneYearPrice = 0f;

        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                c3.o_2 productDetails = (c3.o_2) it.next();
                String str = productDetails.c;
                switch (str.hashCode()) {
                    case -1284445987:
                        if (str.equals("strikethrough_price")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_one_time");
                            if (product != null) {
                                c3.l_2 oneTimeOffer = productDetails.a();
                                product.strikethroughPrice = oneTimeOffer != null ? oneTimeOffer.a : null;
                            }
                            break;
                        }
                        break;
                    case -617962307:
                        if (str.equals("product_monthly")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_monthly");
                            if (product != null) {
                                Iterable offers = productDetails.h;
                                if (offers != null) {
                                    Iterator iterator = offers.iterator();
                                    while (iterator.hasNext()) {
                                        c3.n_2 offer = (c3.n_2) iterator.next();
                                        product.productDetails = productDetails;
                                        if (offer.a == null) {
                                            t2.h_2 pricingPhases = offer.c;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            product.priceAmountMicros = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).b;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            product.formattedPrice = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).a;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            oneYearPrice = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).b;
                                        } else {
                                            product.offerToken = offer.b;
                                            t2.h_2 pricingPhases = offer.c;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            product.offerPhaseDetail = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).c;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    case 175443930:
                        if (str.equals("product_yearly")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_yearly");
                            if (product != null) {
                                Iterable offers = productDetails.h;
                                if (offers != null) {
                                    Iterator iterator = offers.iterator();
                                    while (iterator.hasNext()) {
                                        c3.n_2 offer = (c3.n_2) iterator.next();
                                        product.productDetails = productDetails;
                                        if (offer.a == null) {
                                            t2.h_2 pricingPhases = offer.c;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            product.priceAmountMicros = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).b;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            product.formattedPrice = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).a;

                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            String formattedPrice = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).a;
                                            v6.b_2.h(formattedPrice, "getFormattedPrice(...)");
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            long priceAmountMicros = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).b;
                                            Pattern compile = Pattern.compile("[0-9.,]");
                                            v6.b_2.h(compile, "compile(...)");
                                            String monthlyPrice = compile.matcher(formattedPrice).replaceAll("");
                                            v6.b_2.h(monthlyPrice, "replaceAll(...)");

                                            float pricePerMonth = (float) priceAmountMicros / 12000000f;
                                            Object[] args = new Object[1];
                                            args[0] = Float.valueOf(pricePerMonth);
                                            String perMonthFormatted = String.format("%.2f", Arrays.copyOf(args, 1));
                                            v6.b_2.h(perMonthFormatted, "format(...)");
                                            product.pricePerMonthText = monthlyPrice.concat(perMonthFormatted);

                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            dpPrice = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).b / 12.0F;
                                        } else {
                                            product.offerToken = offer.b;
                                            t2.h_2 pricingPhases = offer.c;
                                            v6.b_2.h(pricingPhases.a, "getPricingPhaseList(...)");
                                            product.offerPhaseDetail = ((c3.m_2) h9.k_2.F0(pricingPhases.a)).c;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 344452694:
                        if (str.equals("product_one_time")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_one_time");
                            if (product != null) {
                                product.productDetails = productDetails;
                                c3.l_2 oneTimeOffer = productDetails.a();
                                product.formattedPrice = oneTimeOffer != null ? oneTimeOffer.a : null;
                                c3.l_2 oneTimeOffer2 = productDetails.a();
                                product.priceAmountMicros = oneTimeOffer2 != null ? oneTimeOffer2.b : 0L;
                            }
                            break;
                        }
                        break;
                }
            }
        }

        // Saving of the yearly plan against the monthly one, rounded to tens of percent
        if (dpPrice != 0.0f && oneYearPrice != 0.0f) {
            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_yearly");
            if (product != null) {
                float diff = (oneYearPrice - dpPrice) * 100.0f;
                product.discountPercent = x2.f_2.x((double) diff / oneYearPrice / 10.0) * 10;
            }
        }

        v6.b_2.t(w5.g0_2.d(this), null, new PurchaseTypeAction(this, null), 3);
    }

    public final void launchBillingFlow() {
        AnalyticsLogger.logEvent("purchase_button_tapped", null, 254);
        BaseProductItem product;
        LinkedHashMap linkedHashMap = productsById;

        int ordinal = selectedPlan.ordinal();
        if (ordinal == 0) {
            product = (BaseProductItem) linkedHashMap.get("product_yearly");
        } else if (ordinal == 1) {
            product = (BaseProductItem) linkedHashMap.get("product_monthly");
        } else if (ordinal == 2) {
            product = (BaseProductItem) linkedHashMap.get("product_one_time");
        } else {
            product = null;
        }

        if (product == null) return;
        c3.o_2 productDetails = product.productDetails;
        if (productDetails == null) return;

        r4_2 builder = new r4_2();
        builder.F = productDetails;

        if (productDetails.a() != null) {
            productDetails.a().getClass();
            String offerToken = productDetails.a().c;
            if (offerToken != null) {
                builder.G = offerToken;
            }
        }

        String str = product.offerToken;
        if (str != null && str.length() != 0) {
            String offerToken = product.offerToken;
            v6.b_2.f(offerToken);
            builder.G = offerToken;
        }

        Object builtDetails = builder.F;
        if (builtDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (((c3.o_2) builtDetails).h != null && builder.G == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        List productParams = j6.a_2.F(new c3.g_2(builder));
        ArrayList productParamsList = new ArrayList(productParams);
        c3.i_2 billingFlowParams = new c3.i_2();
        boolean hasProducts = productParamsList.isEmpty() ? false : true;

        if (hasProducts != true) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        } else {
            ProductParamsCheck: {
                c3.g_2 firstParam = (c3.g_2) productParamsList.get(0);
                for (int i = 0; i < productParamsList.size(); i++) {
                    c3.g_2 param = (c3.g_2) productParamsList.get(i);
                    if (param == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i != 0) {
                        c3.o_2 detailsChecked = param.a;
                        if (!detailsChecked.d.equals(firstParam.a.d) && !detailsChecked.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }

                String firstPkg = firstParam.a.b.optString("packageName");
                Iterator it = productParamsList.iterator();
                while (it.hasNext()) {
                    c3.g_2 param = (c3.g_2) it.next();
                    if (!firstParam.a.d.equals("play_pass_subs") && !param.a.d.equals("play_pass_subs") &&
                            !firstPkg.equals(param.a.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
            }

            billingFlowParams.c = hasProducts && !((c3.g_2) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
            billingFlowParams.a = null;
            billingFlowParams.b = null;
            boolean hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? false : true;
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            k_2 subUpdateParams = new k_2();
            subUpdateParams.I = null;
            subUpdateParams.G = 0;
            subUpdateParams.H = 0;
            subUpdateParams.J = null;

            billingFlowParams.e = subUpdateParams;
            billingFlowParams.g = new ArrayList();
            billingFlowParams.d = false;
            billingFlowParams.f = com.google.android.gms.internal.play_billing.f_2.A(productParamsList);

            v6.b_2.t(w5.g0_2.d(this), null, new LaunchBillingFlowAction(this, billingFlowParams, null), 3);
        }
    }

    public final void onPurchaseSuccess() {
        AnalyticsLogger.logEvent("purchased_successfully", null, 254);
        boolean isSubscription = selectedPlan == PurchaseType.ANNUAL || selectedPlan == PurchaseType.MONTHLY;
        if (isSubscription) {
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                v6.b_2.E("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("lk32j4l23kj423lk4jlk2j4l23", true);
            editor.apply();
        } else {
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                v6.b_2.E("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true);
            editor.apply();
        }

        long currentTime = System.currentTimeMillis();
        SharedPreferences prefs = AppPrefs.mPref;
        if (prefs == null) {
            v6.b_2.E("mPref");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lkjsf78dghlsfd76jhsj6dlgkh", currentTime);
        editor.apply();

        v6.b_2.t(w5.g0_2.d(this), null, new PurchaseSuccessAction(this, isSubscription, null), 3);
    }

    public final void setSelectedPlan(PurchaseType planType) {
        selectedPlan = planType;
        v6.b_2.t(w5.g0_2.d(this), null, new SetSelectedPlanAction(this, planType, null), 3);
    }
}
