package draritec.fifwallpaper.app14;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.f.b_2;

import java.util.Set;

/**
 * Holds one row's data binding and the request attached to that row through RequestHolder.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder implements RequestHolder {
    public final android.databinding.k binding;
    private b_2 request;

    /**
     * Each holder starts with its own empty listener set.
     */
    public Set<ViewHolderListener> listeners = new android.support.v4.f.b<>();

    public BindingViewHolder(android.databinding.k binding) {
        super(binding.d);
        this.binding = binding;
        // Expose this holder to the layout's binding variables
        binding.a(21, this);
    }

    @Override
    public b_2 getRequest() {
        return this.request;
    }

    @Override
    public void setRequest(b_2 request) {
        this.request = request;
    }
}
