// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), not served by any registry here: billing stand-in.
// It answers unpaid (6001, the user left the payment) unless a test has set PayTask.paidForTests; then it does
// what Alipay's servers do on a payment (the notify POST to the order's notify_url) and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * {@code new PayTask(activity).payV2(orderInfo, true)} runs one payment and blocks until it ends,
 * so callers run it on a worker thread. The answer is the SDK's map: {@code resultStatus},
 * {@code result}, {@code memo}.
 * <ul>
 * <li>Normally nothing is paid: resultStatus "6001" (user cancelled), empty result.</li>
 * <li>With {@link #paidForTests} set (only code among the tests sets it), the payment is made:
 * the Alipay notification is POSTed (form fields out_trade_no, trade_no, trade_status,
 * total_amount) to the {@code notify_url} of {@code orderInfo}, synchronously, so the backend marks
 * the order paid; then resultStatus "9000" with the trade in result. If the notification cannot
 * be delivered, "8000" (result unknown, check the order); an orderInfo without out_trade_no or
 * notify_url gives "4000" (payment failed).</li>
 * </ul>
 * {@code orderInfo} is the URL-encoded {@code key=value&...} string the backend makes; out_trade_no
 * and total_amount are read from its top level or from its {@code biz_content} JSON.
 */
public class PayTask {

    private static final String TAG = "PayTask";

    /** When true, payments are made (see the class comment). Set only by code among the tests. */
    public static volatile boolean paidForTests = false;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final AtomicInteger TRADE_SEQUENCE = new AtomicInteger();

    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo      the signed order string from the backend
     * @param isShowPayLoading whether the SDK shows its loading view (nothing is shown here)
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (!paidForTests) {
            Log.i(TAG, "payment not made: user cancelled");
            return result("6001", "", "用户中途取消");
        }
        Map<String, String> order = parseOrderInfo(orderInfo);
        String outTradeNo = order.get("out_trade_no");
        String notifyUrl = order.get("notify_url");
        String totalAmount = order.get("total_amount");
        if (TextUtils.isEmpty(outTradeNo) || TextUtils.isEmpty(notifyUrl)) {
            Log.w(TAG, "orderInfo has no out_trade_no or notify_url: " + orderInfo);
            return result("4000", "", "订单支付失败");
        }
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%06d", TRADE_SEQUENCE.incrementAndGet());

        FormBody.Builder form = new FormBody.Builder()
                .add("out_trade_no", outTradeNo)
                .add("trade_no", tradeNo)
                .add("trade_status", "TRADE_SUCCESS");
        if (!TextUtils.isEmpty(totalAmount)) {
            form.add("total_amount", totalAmount);
        }
        Request request = new Request.Builder().url(notifyUrl).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.w(TAG, "notify " + notifyUrl + " answered " + response.code());
                return result("8000", "", "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
            }
        } catch (Exception e) {
            Log.w(TAG, "notify " + notifyUrl + " failed: " + e);
            return result("8000", "", "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
        }
        Log.i(TAG, "paid " + outTradeNo + " as trade " + tradeNo);
        return result("9000", tradeResult(outTradeNo, tradeNo, totalAmount), "");
    }

    private static Map<String, String> result(String status, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }

    private static String tradeResult(String outTradeNo, String tradeNo, String totalAmount) {
        try {
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("out_trade_no", outTradeNo)
                    .put("trade_no", tradeNo);
            if (!TextUtils.isEmpty(totalAmount)) {
                response.put("total_amount", totalAmount);
            }
            return new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** key=value&... with URL-encoded values; biz_content's JSON fields fill what the top level lacks. */
    static Map<String, String> parseOrderInfo(String orderInfo) {
        Map<String, String> map = new HashMap<>();
        if (orderInfo == null) {
            return map;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        String biz = map.get("biz_content");
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject content = new JSONObject(biz);
                for (String key : new String[]{"out_trade_no", "total_amount"}) {
                    if (!map.containsKey(key) && content.has(key)) {
                        map.put(key, content.getString(key));
                    }
                }
            } catch (JSONException e) {
                Log.w(TAG, "biz_content is not JSON: " + biz);
            }
        }
        return map;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
