/*
 * RecyclerView holder that keeps its row's data binding, exposes itself to that binding's layout
 * variables, and stores the Glide request loading into the row so it can be read back or replaced.
 */
package draritec.fifwallpaper.app14;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.request.Request;

import java.util.Set;

public final class BindingViewHolder extends RecyclerView.ViewHolder implements RequestHolder {
    public final ViewDataBinding binding;
    private Request request;

    /**
     * An ArraySet keeps one entry per listener, so adding the same listener twice has no extra
     * effect.
     */
    public Set<ViewHolderListener> listeners = new android.support.v4.util.ArraySet<>();

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Expose this holder to the layout's binding variables
        binding.setVariable(21, this);
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }
}
