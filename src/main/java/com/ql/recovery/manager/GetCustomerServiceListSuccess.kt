/*
 * Success handler for the customer-service request that forwards the received list unchanged to
 * the wrapped callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.CustomerService

internal class GetCustomerServiceListSuccess(
    private val result: (List<CustomerService>) -> Unit
) : (List<CustomerService>) -> Unit {

    override fun invoke(customerService: List<CustomerService>) {
        result(customerService)
    }
}
