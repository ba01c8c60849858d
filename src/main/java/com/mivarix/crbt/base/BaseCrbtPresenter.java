/*
 * Abstract base for crbt presenters; adds nothing beyond HomeContract.CrbtPresenter.
 */
package com.mivarix.crbt.base;

import com.mivarix.home.HomeContract;

public abstract class BaseCrbtPresenter implements HomeContract.CrbtPresenter {
}
