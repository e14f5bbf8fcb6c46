/*
 * Shows one newsletter's name, subject and HTML body. The newsletter LiveData is observed before
 * the id is set and the load is launched, so whenever the load finishes its result lands in the
 * three text views.
 */
package com.oblalin.aurora.sfcore.newsletter.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.click.DispatchClickListener
import app.contenttab.ContentTabLazyProvider
import com.simpplr.cb.softbanksbgi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsletter.NewsLetterViewModel

/** The newsletters screen (b1): the newsletter of the "newsletterId" argument, its name, subject and body; its back control closes it (DispatchClickListener 21). */
class NewsLetterFragment : Fragment() {
    /**
     * Built on first access, in onViewCreated; the `as` cast throws if the provider returns
     * another type.
     */
    val viewModel by lazy { ContentTabLazyProvider(this, 7)() as NewsLetterViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news_letter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivNewsletterBack).setOnClickListener(DispatchClickListener(this, 21))
        // The observer is bound to the view lifecycle, so it stops with the view. A null letter
        // blanks name and subject, and orEmpty gives the body an empty string.
        viewModel.newsletter.observe(viewLifecycleOwner) { letter ->
            view.findViewById<TextView>(R.id.tvNewsletterName).text = letter?.name
            view.findViewById<TextView>(R.id.tvNewsletterSubject).text = letter?.subject
            view.findViewById<TextView>(R.id.tvNewsletterBody).text = HtmlCompat.fromHtml(letter?.body.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // Set before the load starts because loadNewsletter runs right after; a missing argument
        // leaves it null.
        viewModel.newsletterId = arguments?.getString("newsletterId")
        // The IO dispatcher keeps loadNewsletter off the main thread, and the job is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { viewModel.loadNewsletter() }
    }
}
