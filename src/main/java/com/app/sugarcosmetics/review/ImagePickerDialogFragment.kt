/*
 * Inflates the sheet and wires its two buttons to a listener stored in the companion object. Each
 * tap notifies the listener, if one is set, and then dismisses the sheet. The listener must be set
 * before the sheet is shown for the choice to reach anyone.
 */
package com.app.sugarcosmetics.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.sugarcosmetics.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks where a review photo comes from: gallery or camera. The choice goes to the listener set on
 * the companion (shared by every instance), then the sheet closes.
 */
class ImagePickerDialogFragment : BottomSheetDialogFragment() {

    interface OnImageSourceSelectedListener {
        fun onGallerySelected()
        fun onCameraSelected()
    }

    companion object {
        /**
         * Static, so all instances share it and it stays set until replaced; the last call wins.
         */
        private var listener: OnImageSourceSelectedListener? = null

        @JvmStatic
        fun setOnImageSourceSelectedListener(onImageSourceSelectedListener: OnImageSourceSelectedListener) {
            listener = onImageSourceSelectedListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_image_picker, container, false)
        view.findViewById<View>(R.id.button_gallery).setOnClickListener {
            // The listener runs before dismiss, and with no listener the sheet just closes.
            listener?.onGallerySelected()
            dismiss()
        }
        view.findViewById<View>(R.id.button_camera).setOnClickListener {
            listener?.onCameraSelected()
            dismiss()
        }
        return view
    }
}
