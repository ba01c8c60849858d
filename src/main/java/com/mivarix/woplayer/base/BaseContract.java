/*
 * Holds the empty BaseView and BasePresenter marker interfaces that page views and presenters
 * extend.
 */
package com.mivarix.woplayer.base;

/**
 * 规定各个要实现的页面的的基本功能
 */
public class BaseContract {

    public interface BaseView {

    }

    public interface BasePresenter{

    }

}
