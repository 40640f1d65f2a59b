/*
 * Shared base type for billing tasks; it adds nothing to HandlerCallback's parameter and result
 * types.
 */
package com.lannora.billing;

import com.lannora.dictroid.util.HandlerCallback;

abstract class BaseTask<Params, Result> extends HandlerCallback<Params, Result> {
}
