/*
 * Shows a web page inside the app with parts of its markup stripped. onCreate takes the url and
 * title from a Menu extra, or from plain "url" and "title" extras when there is none, sets the
 * toolbar title and starts HtmlFetchTask. The task downloads and parses the page with Jsoup off
 * the main thread and removes elements matched by four selectors. It then hands the document to
 * renderDocument, which loads its HTML into the WebView. The progress bar is shown before the
 * fetch and hidden when the page finishes or the fetch fails.
 */
package com.app.sugarcosmetics;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.Menu;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.app.sugarcosmetics.network.LocalServerInterceptor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class SugarWebViewActivity extends SugarActivity implements PageEventListener {
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Runs on the main thread from onPostExecute. The document is serialized to HTML and loaded
     * with str as base URL, so relative links and resources resolve against the page's own
     * address; no history URL is given. Cache mode and client are set after the load call is made.
     */
    private final void renderDocument(final String str, final Document document) {
        WebSettings settings = ((WebView) _$_findCachedViewById(R.id.webView)).getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        System.out.println("Url : " + str);
        SugarWebViewClient sugarWebViewClient = new SugarWebViewClient(this, str, this);
        ((WebView) _$_findCachedViewById(R.id.webView)).loadDataWithBaseURL(str, String.valueOf(document), "text/html", "utf-8", null);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ((WebView) _$_findCachedViewById(R.id.webView)).setWebViewClient(sugarWebViewClient);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_web_view);
        setSupportActionBar((androidx.appcompat.widget.Toolbar) _$_findCachedViewById(R.id.toolbar));
        // Each getSupportActionBar() result is null-checked; without an action bar, the three display
        // calls are skipped.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setDisplayShowHomeEnabled(true);
        }
        if (getIntent() != null) {
            Menu menu = (Menu) getIntent().getParcelableExtra(Constants.Intent.INSTANCE.getMenu());
            if (menu == null) {
                // Without a menu entry, fall back to plain url and title extras
                String stringExtra = getIntent().getStringExtra("url");
                String stringExtra2 = getIntent().getStringExtra("title");
                // A null or empty url starts no fetch, so the progress bar is never shown, but the
                // title is still set and may be null.
                if (stringExtra != null && stringExtra.length() != 0) {
                    new HtmlFetchTask(stringExtra).execute(new Void[0]);
                }
                ((androidx.appcompat.widget.Toolbar) _$_findCachedViewById(R.id.toolbar)).setTitle(stringExtra2);
                return;
            }
            String url = menu.getUrl();
            System.out.println("Data : " + url);
            // Same rule on the menu path: no url, no fetch, title still set.
            if (url != null && url.length() != 0) {
                new HtmlFetchTask(url).execute(new Void[0]);
            }
            ((androidx.appcompat.widget.Toolbar) _$_findCachedViewById(R.id.toolbar)).setTitle(menu.getTitle());
        }
    }

    /**
     * Every item is reported as handled; only the home (up) button acts, closing the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * 8 is View.GONE; the bar stays visible from onPreExecute until the page finishes.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        ((ProgressBar) _$_findCachedViewById(R.id.progressBar)).setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    /**
     * Caches each view found by id so later calls skip findViewById; a miss is not cached and is
     * searched again next time. _$_clearFindViewByIdCache empties the cache.
     */
    public View _$_findCachedViewById(int i) {
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    private final class HtmlFetchTask extends AsyncTask<Void, Void, Document> {
        private String url;

        public HtmlFetchTask(final String url) {
            this.url = url;
        }

        @Override
        protected Document doInBackground(final Void... array) {
            Document document = null;
            // Any failure, including a network or parse error from Jsoup, is printed and returns
            // whatever document was reached: null if the fetch failed, or partly stripped if a
            // later select failed.
            try {
                document = Jsoup.connect(LocalServerInterceptor.localUrl(this.url)).get();
                if (document != null) {
                    // Four constants are passed through select in a fixed order, and each non-null
                    // result goes through i before the next one.
                    Elements elements = document.select(Constants.WebViewConstant.INSTANCE.getHEADER_BANNER_COLOR_SCHEME_LIGHT());
                    // Elements.remove detaches every matched element from the document, so the
                    // WebView never receives them.
                    if (elements != null) {
                        elements.remove();
                    }
                }
                if (document != null) {
                    Elements elements = document.select(Constants.WebViewConstant.INSTANCE.getMAIN_HEADER_HEADER_HAS_NO_BG_HEADER_BASE_ICONS_DESIGN_LINE_COLOR_SCHEME_DARK_COLOR_STICKY_DARK());
                    if (elements != null) {
                        elements.remove();
                    }
                }
                if (document != null) {
                    Elements elements = document.select(Constants.WebViewConstant.INSTANCE.getTOPBAR_WRAPP_COLOR_SCHEME_DARK());
                    if (elements != null) {
                        elements.remove();
                    }
                }
                if (document != null) {
                    Elements elements = document.select(Constants.WebViewConstant.INSTANCE.getFOOTER_CONTAINER_COLOR_SCHEME_LIGHT());
                    if (elements != null) {
                        elements.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        protected void onPostExecute(final Document document) {
            super.onPostExecute(document);
            // A failed fetch hides the bar here, since no page will load to trigger
            // onPageFinished.
            if (document == null) {
                ((ProgressBar) SugarWebViewActivity.this._$_findCachedViewById(R.id.progressBar)).setVisibility(View.GONE);
                Toast.makeText(SugarWebViewActivity.this, "Unable to load page", Toast.LENGTH_SHORT).show();
                return;
            }
            // The base URL passed on is the task's unmodified url, not the value returned by
            // LocalServerInterceptor.localUrl.
            SugarWebViewActivity.this.renderDocument(this.url, document);
        }

        /**
         * 0 is View.VISIBLE; this runs on the main thread before doInBackground.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ProgressBar) SugarWebViewActivity.this._$_findCachedViewById(R.id.progressBar)).setVisibility(0);
        }
    }
}
