/*
 * Builds a fragment whose entry data travels in its arguments bundle, then fills the layout from
 * those arguments when the view is made. The title is parsed as HTML and the date is shown as
 * given. The body is either loaded from the link or rendered from the stored content.
 */
package draritec.fifwallpaper.app14;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * One feed entry: its title, how long ago it was published, and its content as HTML, or with
 * openLinkInApp the page it links to, in a web view.
 */
public class RSSContentFragment extends Fragment {

    public static RSSContentFragment newInstance(String title, String link, String content,
            String date, boolean openLinkInApp) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("date", date);
        args.putBoolean("openLinkInApp", openLinkInApp);
        RSSContentFragment fragment = new RSSContentFragment();
        // Kept in the arguments because the system restores a fragment's arguments when it
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        Bundle args = getArguments();
        String link = args.getString("link");
        ((TextView) view.findViewById(R.id.title)).setText(Html.fromHtml(args.getString("title", "")));
        ((TextView) view.findViewById(R.id.date)).setText(args.getString("date"));
        ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.content);
        if (args.getBoolean("openLinkInApp")) {
            // Pages the link leads to open in the same view.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(link);
        } else {
            // The link is the base URL, so relative links and images in the content resolve
            // against the entry's page.
            webView.loadDataWithBaseURL(link, args.getString("content"), "text/html", "utf-8", null);
        }
        return view;
    }
}
