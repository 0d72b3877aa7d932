/*
 * A one-argument callback whose branch is chosen by an integer code: code 0 looks up the item at
 * the given index and passes index and item to a two-argument function, code 1 logs the outcome of
 * an automatic purchase acknowledgement, and any other code stores a new text field value and
 * reports its text.
 */
package app.widget.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.billing.isOk
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * 多用途回调
 */
class MultiCallback(
    private val callbackType: Int, // 0: 按索引取项并回调, 1: 自动确认购买结果日志, 其他: 保存输入值并回调
    private val billingCall: Any,
    private val checkContext: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (callbackType) {
            0 -> { // 按索引取项并回调
                val index = p1 as Int
                val item = (checkContext as List<*>)[index]
                // The two-argument function's result is returned as is, unlike the other branches,
                // which return Unit.
                return (billingCall as (Int, Any?) -> Any?).invoke(index, item)
            }
            1 -> { // 自动确认购买结果日志
                val purchases = p1 as BillingResult
                val isIo = isOk(purchases)
                val purchase = checkContext as Purchase
                val logger = (billingCall as MainActivity.AcknowledgeHolder).logger
                val responseCode = purchases.responseCode
                // isOk decides the log level; the purchase and the result's response code appear
                // in both messages.
                if (isIo) {
                    logger.info("Auto Acknowledge $purchase result: $responseCode")
                } else {
                    logger.error("Auto Acknowledge $purchase failed $responseCode")
                }
                return Unit
            }
            else -> { // 保存输入值并回调
                val value = p1 as TextFieldValue
                val state = billingCall as MutableState<TextFieldValue>
                // The state is written before the callback runs, so the callback sees the field
                // already holding the new value.
                state.value = value
                val content = value.text
                (checkContext as (String) -> Unit).invoke(content)
                return Unit
            }
        }
    }
}
