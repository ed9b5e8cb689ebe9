/*
 * Receives payment events: order creation and success by order id, and failure by message.
 */
package com.ql.recovery.callback

interface PayCallback {

    fun create(orderId: String)
    fun success(orderId: String)
    fun failed(msg: String)
}
