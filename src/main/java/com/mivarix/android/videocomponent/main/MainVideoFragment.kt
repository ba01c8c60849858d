package com.mivarix.android.videocomponent.main

/**
 * Top-level constant, so every file in this package can use it without qualification.
 */
const val REQUEST_CODE: Int = 10001
