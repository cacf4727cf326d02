/*
 * Runs an ImageRequest. With no Uri it only shows the placeholder and reports failure; otherwise
 * it passes the Uri to a chain on pr and adds options from buildOptions. A request with a view but
 * no listener loads straight into the view. A request with a listener gets onLoadStart, and then
 * an anonymous xm subclass hands a copied bitmap, or the failure, to the listener and to the view.
 * buildOptions and copyBitmap are helpers used only by load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.nio.ByteBuffer;

public class ImageRequestExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void load(Context context, ImageRequestBuilder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 6,
                new Class[]{Context.class, ImageRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        // The builder must be an ImageRequest; any other ImageRequestBuilder fails here with a
        // ClassCastException.
        final ImageRequest imageRequest = (ImageRequest) builder;
        final ImageLoadListener listener = imageRequest.getListener();
        // With a null Uri nothing is loaded. A listener alone gets onLoadFailed. A view gets the
        // placeholder when its id is above zero, and any listener is still told of the failure.
        // When neither is set, an exception is thrown.
        if (imageRequest.getUri() == null) {
            if (imageRequest.getImageView() == null) {
                if (listener != null) {
                    listener.onLoadFailed();
                    return;
                }
                throw new IllegalArgumentException("Neither image view nor listener is set for the image request");
            } else {
                if (imageRequest.getPlaceholderResId() > 0) {
                    imageRequest.getImageView().setImageResource(imageRequest.getPlaceholderResId());
                }
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
            return;
        }
        pu<Bitmap> requestBuilder = pr.af(context).hP().d(imageRequest.getUri());
        xe requestOptions = buildOptions(imageRequest);
        // When there is a view but no listener, the options and the view go straight to
        // requestBuilder, and no callback reaches this class.
        if (imageRequest.getImageView() != null && listener == null) {
            if (listener == null) {
                requestBuilder.a(requestOptions).a(imageRequest.getImageView());
            }
        } else {
            // onLoadStart fires before the request is issued, so the listener sees it before a or
            // f runs.
            if (listener != null) {
                listener.onLoadStart();
                requestBuilder.a(requestOptions).b(new xm<Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void a(Bitmap resource, xr transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 11,
                                new Class[]{Bitmap.class, xr.class}, void.class).isSupported) {
                            return;
                        }
                        // The listener and the view get a mutable copy in the resource's config,
                        // or in ARGB_8888 when getConfig returns null. If Bitmap.copy throws,
                        // copyBitmap is tried instead, and if the copy ends up null the original
                        // resource is used.
                        Bitmap bitmap = null;
                        Bitmap.Config config = resource.getConfig();
                        if (config == null) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        try {
                            bitmap = resource.copy(config, true);
                        } catch (Exception e) {
                            bitmap = copyBitmap(resource);
                        }
                        if (imageRequest.getImageView() != null) {
                            imageRequest.getImageView().setImageBitmap(bitmap != null ? bitmap : resource);
                        }
                        if (bitmap != null) {
                            listener.onBitmapLoaded(bitmap);
                        } else {
                            listener.onBitmapLoaded(resource);
                        }
                    }

                    @Override
                    public void f(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 12,
                                new Class[]{Drawable.class}, void.class).isSupported) {
                            return;
                        }
                        // The view shows errorDrawable only when both the view and the drawable
                        // exist; onLoadFailed runs in every case.
                        if (imageRequest.getImageView() != null && errorDrawable != null) {
                            imageRequest.getImageView().setImageDrawable(errorDrawable);
                        }
                        listener.onLoadFailed();
                    }
                });
            } else {
                // Reached with a non-null Uri when neither a view nor a listener is set.
                throw new IllegalArgumentException("Neither image view nor listener is set for the image request");
            }
        }

    }

    /**
     * Starts from new xe().ln() and adds only what the request sets: placeholder and error ids
     * above zero, the negated animation flag, a disk cache choice mapped to one of rk's constants,
     * a size, circle crop, and a blur radius above zero.
     */
    private xe buildOptions(ImageRequest imageRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageRequest}, this, changeQuickRedirect, false, 7,
                new Class[]{ImageRequest.class}, xe.class);
        if (result.isSupported) {
            return (xe) result.result;
        }
        xe requestOptions = new xe().ln();
        if (imageRequest.getPlaceholderResId() > 0) {
            requestOptions = requestOptions.bQ(imageRequest.getPlaceholderResId());
        }
        if (imageRequest.getErrorResId() > 0) {
            requestOptions = requestOptions.bP(imageRequest.getErrorResId());
        }
        requestOptions.U(!imageRequest.isAnimationEnabled());
        if (imageRequest.getDiskCacheTactic() != null) {
            switch (imageRequest.getDiskCacheTactic()) {
                case ALL:
                    requestOptions = requestOptions.b(rk.vk);
                    break;
                case NONE:
                    requestOptions = requestOptions.b(rk.vl);
                    break;
                case SOURCE:
                    requestOptions = requestOptions.b(rk.vn);
                    break;
                case RESULT:
                    requestOptions = requestOptions.b(rk.vm);
                    break;
                default:
                    break;
            }
        }
        // The size applies when either side is positive, and both values pass through unchanged,
        // so width 200 with an unset height calls n(200, -1).
        if (imageRequest.getHeight() > 0 || imageRequest.getWidth() > 0) {
            requestOptions = requestOptions.n(imageRequest.getWidth(),imageRequest.getHeight());
        }
        if (imageRequest.isCircleCrop()) {
            requestOptions = requestOptions.a(new um());
        }
        if (imageRequest.getBlurRadius() > 0) {
            requestOptions = requestOptions.a(new uv(imageRequest.getBlurRadius()));
        }
        return requestOptions;
    }

    private Bitmap copyBitmap(Bitmap resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 8,
                new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // For example, a 100 by 50 ARGB_8888 bitmap needs 100 * 50 * 4 = 20000 bytes, which is
        // what getByteCount returns.
        ByteBuffer byteBuffer = ByteBuffer.allocate(resource.getByteCount());
        resource.copyPixelsToBuffer(byteBuffer);
        // copyPixelsToBuffer leaves the position at the end of the buffer; rewinding lets
        // copyPixelsFromBuffer read the pixels from the start.
        byteBuffer.rewind();
        // Falls back to ARGB_8888 as load does, so the copy's pixel layout matches the buffer
        // whenever the source reports a config.
        Bitmap.Config config = resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap copy = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), config);
        copy.copyPixelsFromBuffer(byteBuffer);
        return copy;
    }

}
