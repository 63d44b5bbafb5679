// Part of the stand-in for the Giphy SDK (its UI library is not served here): a plain GIF picker.
// It lists the GIFs the platform serves (GET {api.base.url}v1/giphy/trending, or v1/giphy/search?q=
// once the user searches; answer {"data": [Media...]}) as a grid of thumbnails under a search field,
// and hands the tapped GIF to the GifSelectionListener as the SDK's dialog does. Java, so that callers
// can both assign gifSelectionListener and call setGifSelectionListener.
package com.giphy.sdk.ui.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.Giphy;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GiphyDialogFragment extends DialogFragment {

    public interface GifSelectionListener {
        void onGifSelected(@NonNull Media media, @Nullable String searchTerm, @NonNull GPHContentType selectedContentType);

        void onDismissed(@NonNull GPHContentType selectedContentType);

        void didSearchTerm(@NonNull String term);
    }

    private static final String TAG = "GiphyDialogFragment";
    private static final int LIMIT = 50;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static class Page {
        List<Media> data;
    }

    @Nullable
    private GifSelectionListener gifSelectionListener;
    private final GifAdapter adapter = new GifAdapter();
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private String searchTerm;
    @Nullable
    private Call pending;
    private boolean picked;

    /**
     * The SDK's newInstance takes a GPHSettings for theme and content types; this one takes no
     * settings and always shows a single GIF grid.
     */
    @NonNull
    public static GiphyDialogFragment newInstance() {
        return new GiphyDialogFragment();
    }

    @Nullable
    public GifSelectionListener getGifSelectionListener() {
        return gifSelectionListener;
    }

    public void setGifSelectionListener(@Nullable GifSelectionListener listener) {
        gifSelectionListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        EditText search = new EditText(requireContext());
        search.setSingleLine(true);
        search.setHint("Search GIFs");
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
            String term = view.getText().toString().trim();
            searchTerm = term.isEmpty() ? null : term;
            if (searchTerm != null && gifSelectionListener != null) {
                gifSelectionListener.didSearchTerm(searchTerm);
            }
            load();
            return true;
        });
        root.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        grid.setAdapter(adapter);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        load();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        if (pending != null) pending.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!picked && gifSelectionListener != null) {
            gifSelectionListener.onDismissed(GPHContentType.gif);
        }
    }

    /**
     * Lists come from the platform's v1/giphy endpoints rather than from Giphy's own API. Only one
     * page of up to LIMIT items is fetched, whereas the SDK's grid loads further pages as it
     * scrolls.
     */
    private void load() {
        if (pending != null) pending.cancel();
        String base = System.getProperty("api.base.url", "https://api.media-platform.example/api/");
        HttpUrl url = HttpUrl.parse(base + (searchTerm == null ? "v1/giphy/trending" : "v1/giphy/search"));
        if (url == null) {
            Log.e(TAG, "Bad GIF list address " + base);
            return;
        }
        HttpUrl.Builder query = url.newBuilder()
                .addQueryParameter("api_key", Giphy.INSTANCE.getApiKey())
                .addQueryParameter("limit", String.valueOf(LIMIT));
        if (searchTerm != null) query.addQueryParameter("q", searchTerm);
        Call call = CLIENT.newCall(new Request.Builder().url(query.build()).build());
        pending = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!call.isCanceled()) Log.e(TAG, "GIF list failed", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                List<Media> gifs = Collections.emptyList();
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        Page page = new Gson().fromJson(body.charStream(), Page.class);
                        if (page != null && page.data != null) gifs = page.data;
                    } else {
                        Log.e(TAG, "GIF list answered " + response.code());
                    }
                }
                List<Media> shown = gifs;
                main.post(() -> {
                    if (call == pending && isAdded()) adapter.show(shown);
                });
            }
        });
    }

    private void pick(Media media) {
        picked = true;
        if (gifSelectionListener != null) {
            gifSelectionListener.onGifSelected(media, searchTerm, GPHContentType.gif);
        }
        dismiss();
    }

    private class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Media> gifs = new ArrayList<>();

        void show(List<Media> list) {
            gifs.clear();
            gifs.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return gifs.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density));
            int margin = (int) (2 * density);
            params.setMargins(margin, margin, margin, margin);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Media media = gifs.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setContentDescription(media.getTitle());
            Image fixedWidth = media.getImages() == null ? null : media.getImages().getFixedWidth();
            Glide.with(image).load(fixedWidth == null ? null : fixedWidth.getGifUrl()).into(image);
            image.setOnClickListener(v -> pick(media));
        }
    }
}
