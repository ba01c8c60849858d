package com.mivarix.logincomponent.event

/**
 * Posted on the event bus when WeChat hands back the authorisation code of a sign-in.
 */
class WXAuthCallBackEvent(val code: String)
