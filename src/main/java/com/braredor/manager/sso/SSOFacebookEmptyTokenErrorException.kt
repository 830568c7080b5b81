/*
 * Declares an exception with no message or cause, outside the SSOErrorCode hierarchy.
 */
package com.braredor.manager.sso

class SSOFacebookEmptyTokenErrorException : Exception()
