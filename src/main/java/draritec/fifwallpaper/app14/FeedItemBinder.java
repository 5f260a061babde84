/*
 * bind first sets the view model on the row's binding, which writes its texts at once, then drops
 * the palette request of the row's previous item. It then starts two Glide loads for the
 * thumbnail: the picture itself and its palette, which the binding applies when ready. The palette
 * request is kept on the holder so the next bind of that holder can clear it.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.Request;

import java.io.InputStream;

/**
 * Binds a row's view model to the row, loads its thumbnail and, through the palette decoder and
 * cache encoder, the thumbnail's palette, which colours the row when it arrives.
 */
final class FeedItemBinder {

  void bind(BindingViewHolder holder, ItemViewModel viewModel) {
    FeedItemViewModel model = (FeedItemViewModel) viewModel;
    FeedItemBinding binding = (FeedItemBinding) holder.binding;
    binding.setVariable(FeedItemBinding.VIEW_MODEL, model);
    // The palette of the row's previous item must not colour it any more.
    Request previous = holder.getRequest();
    if (previous != null) {
      previous.clear();
      holder.setRequest(null);
    }
    // Nothing to show: the thumbnail is hidden and no palette is requested, so the row keeps the
    // view model's colour.
    if (model.thumbnailUrl == null && model.thumbnailPlaceholder == 0) {
      binding.thumbnail.setVisibility(View.GONE);
      return;
    }
    // A recycled row may have been hidden by an earlier item.
    binding.thumbnail.setVisibility(View.VISIBLE);
    Context context = model.context;
    // Not cropped: the view takes its height from the image's own aspect ratio.
    Glide.with(context).load(model.thumbnailUrl).placeholder(model.thumbnailPlaceholder)
        .signature(model.thumbnailSignature).dontTransform().into(binding.thumbnail);
    if (model.thumbnailUrl != null) {
      // One decoder serves both fresh streams and cached files. The encoder stores the decoded
      // palette and the source encoder the raw stream, all under the thumbnail's signature, so
      // picture and palette are invalidated together.
      PaletteResourceDecoder decoder = new PaletteResourceDecoder(new SerializedPaletteDecoder(),
          new StreamBitmapDecoder(context));
      PaletteTarget target = Glide.with(context)
          .using(Glide.buildStreamModelLoader(String.class, context), InputStream.class)
          .load(model.thumbnailUrl)
          .as(Palette.class)
          .decoder(decoder)
          .cacheDecoder(new FileToStreamDecoder<Palette>(decoder))
          .encoder(new PaletteStreamEncoder(new SerializedPaletteEncoder()))
          .sourceEncoder(new StreamEncoder())
          .signature(model.thumbnailSignature)
          .into(new PaletteTarget(binding));
      holder.setRequest(target.getRequest());
    }
  }
}
