/*
 * Shows a full-width loading dialog with an animated header image and a subtitle whose random word
 * is typed out, held, then erased, in a loop. onCreateView inflates the layout and resets the
 * scope, so the two view lazies resolve again for each new view. onViewCreated then starts the
 * header animation and the text loop, which chains three animators through doOnEnd and posts
 * itself again after the last one.
 */
package com.braredor.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.braredor.ui.util.doOnEnd
import com.braredor.ui.util.findViewOrNull
import com.braredor.ui.util.randomIntInRange
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.startAnimatedDrawable

class LoadingDialog : DialogFragment() {

    companion object {
        fun create(): LoadingDialog = LoadingDialog()
    }

    private val scope = createResettableManager()

    private val subtitleTextView by createResettableLazy(scope) {
        findViewOrNull<TextView>(R.id.text_subtitle)
    }

    private val headerImageView by createResettableLazy(scope) {
        findViewOrNull<ImageView>(R.id.image_header)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater
            .inflate(R.layout.dialog_loading, container, false)
            .also {
                // The reset comes before onViewCreated first reads the lazies, so lookups made for
                // an earlier view do not carry over.
                scope.resetAll()
            }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerImageView?.startAnimatedDrawable()
        startTextAnimation()
    }

    // Reveals the random text quickly, then the trailing space slowly,
    // then hides the whole text again and restarts after a short delay.
    private fun startTextAnimation() {
        val textView = subtitleTextView ?: return
        // Also ends the loop: a restart posted after the fragment is removed stops here instead of
        // starting new animators.
        if (!isAdded) {
            return
        }
        // Any value other than 0, 1 or 2 selects the fourth string.
        val randomTextId: Int = (0..4).randomIntInRange().let {
            when (it) {
                0 -> R.string.loading_subject_first
                1 -> R.string.loading_subject_second
                2 -> R.string.loading_subject_third
                else -> R.string.loading_subject_fourth
            }
        }
        val randomText = textView.context.getString(randomTextId)
        val fullText = textView.context.getString(R.string.loading_subtitle, randomText) + " "
        val spanText = SpannableString(fullText)
        val startIndex = fullText.indexOf(randomText)
        // The appended space is always the last character, so this equals fullText.length - 1; for
        // example, a 13-character text whose 4-character word starts at 8 has its space at 12.
        val waitingAnimatorEndIndex = fullText.lastIndexOf(" ")
        // One span object is reused, and setSpan on an already attached span moves it, so each
        // update shifts the hidden range instead of stacking spans.
        val colorSpan = ForegroundColorSpan(Color.TRANSPARENT)
        // Phase one: value 0 hides everything from the word to the end, and as the value climbs
        // the hidden range shrinks until only the space stays hidden; a 4-character word takes 320
        // ms.
        createAndStartAnimator(randomText.length) {
            duration = randomText.length * 80L
            addUpdateListener {
                val value = it.animatedValue as Int
                if (value <= randomText.length) {
                    spanText.setSpan(
                        colorSpan,
                        startIndex + value,
                        fullText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    subtitleTextView?.setText(spanText)
                    subtitleTextView?.invalidate()
                }
            }
            doOnEnd {
                // Phase two runs 0..2 over 2000 ms: value 1, about halfway, empties the span, and
                // value 2 fails the check, so the phase acts as a pause with the full text shown.
                createAndStartAnimator(" ".length + 1) {
                    duration = 1_000L * (" ".length + 1)
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        if (value <= " ".length) {
                            spanText.setSpan(
                                colorSpan,
                                waitingAnimatorEndIndex + value,
                                fullText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            subtitleTextView?.setText(spanText)
                            subtitleTextView?.invalidate()
                        }
                    }
                    doOnEnd {
                        // Phase three hides the text from the end backwards at 20 ms per
                        // character; with the example numbers, count is 5, it takes 100 ms, and
                        // the span ends at 8..13.
                        val count = randomText.length + " ".length
                        createAndStartAnimator(count) {
                            duration = count * 20L
                            addUpdateListener {
                                val value = it.animatedValue as Int
                                if (value <= count) {
                                    spanText.setSpan(
                                        colorSpan,
                                        fullText.length - value,
                                        fullText.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    subtitleTextView?.setText(spanText)
                                    subtitleTextView?.invalidate()
                                }
                            }
                            doOnEnd {
                                scheduleRestart()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The builder sets the duration and listeners before start, and the animator runs once at an
     * even pace.
     */
    private fun createAndStartAnimator(
        count: Int,
        builder: ValueAnimator.() -> Unit
    ) {
        ValueAnimator.ofInt(0, count).also {
            it.repeatCount = 0
            it.interpolator = LinearInterpolator()
            builder.invoke(it)
            it.start()
        }
    }

    private fun scheduleRestart() {
        // Posting on the text view means no restart is scheduled when the view lookup returns
        // null.
        subtitleTextView?.postDelayed({
            startTextAnimation()
        }, 300)
    }
}
