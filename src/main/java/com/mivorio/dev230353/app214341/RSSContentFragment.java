/*
 * Shows one feed entry from its arguments. The title, read as HTML, and the date go into text
 * views. The content is wrapped in an HTML page inside a web view, whose RssContentWebClient
 * drives the progress bar through showProgress and hideProgress.
 */
package com.mivorio.dev230353.app214341;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One entry of the reader: its title, date and content, the content in a web view.
 */
public final class RSSContentFragment extends Fragment {
    boolean progressVisible = false;
    private ProgressBar progress;

    public static RSSContentFragment newInstance(String title, String link, String content, String date, String displayOptions) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("date", date);
        args.putString("displayOptions", displayOptions);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(Html.fromHtml(args.getString("title")));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString("date"));
        progress = (ProgressBar) view.findViewById(R.id.content_progress);
        WebView web = (WebView) view.findViewById(R.id.content_web);
        web.setWebViewClient(new RssContentWebClient(this));
        // displayOptions goes into the head, so its style rules apply to the content; the reader's
        // default, for example, limits images to the page width.
        String html = "<html><head>" + args.getString("displayOptions") + "</head><body>" + args.getString("content") + "</body></html>";
        // The entry's link is the base URL, so relative links and images in the content resolve
        // against it.
        web.loadDataWithBaseURL(args.getString("link"), html, "text/html", "utf-8", null);
        return view;
    }

    void showProgress() {
        // progress is null until onCreateView has run, so calls that arrive earlier are ignored.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    void hideProgress() {
        // A null progress bar is ignored, as in showProgress; GONE also frees the bar's space.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
