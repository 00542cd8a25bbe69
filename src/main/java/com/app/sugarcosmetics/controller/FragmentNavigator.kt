/*
 * Every method commits with commitAllowingStateLoss, so a call made after the activity has saved
 * its state still runs, but the change may be lost when the activity is restored. Only the tagged
 * methods leave a fragment that removeFragment, and the tag check in addFragment, can find.
 */
package com.app.sugarcosmetics.controller

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Puts fragments into an activity's container view.
 */
object FragmentNavigator {

    /**
     * Java callers reach the methods through this static field, as FragmentNavigator.instance.
     */
    @JvmField val instance = this

    /** Adds [fragment] under [tag] unless a fragment with that tag is already there. */
    fun addFragment(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment?, tag: String) {
        val manager = activity.supportFragmentManager
        // A null fragment or a tag already in use makes the call a no-op, so calling it twice adds
        // only one copy.
        if (fragment == null || manager.findFragmentByTag(tag) != null) return
        manager.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss()
    }

    fun removeFragment(activity: AppCompatActivity, tag: String) {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(tag) ?: return
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    fun addFragment(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment, bundle: Bundle?) {
        // Arguments are set before the transaction, and a null bundle clears any earlier ones.
        fragment.arguments = bundle
        // Back removes this fragment again, but it has no tag, so removeFragment cannot reach it.
        activity.supportFragmentManager.beginTransaction()
            .add(containerViewId, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    fun replaceFragment(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment, bundle: Bundle?) {
        fragment.arguments = bundle
        activity.supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment).commitAllowingStateLoss()
    }

    fun replaceFragmentWithBackStack(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment, bundle: Bundle?) {
        fragment.arguments = bundle
        activity.supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    /** Shows [fragment] as the only one in the container, dropping the back stack. */
    fun setRootFragment(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment, bundle: Bundle?) {
        val manager = activity.supportFragmentManager
        // Pops every back stack entry at once, before the replace, so Back afterwards has no
        // fragment entry to return to.
        manager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragment.arguments = bundle
        manager.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss()
    }

    fun loadFragment(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment, tag).commitAllowingStateLoss()
    }
}
