/*
 * Rewrites a URL so its authority points at the first IP configured for it in MappingManager,
 * returning null whenever no rewrite applies: null input, an unconvertible URL, a whitelisted URL
 * or an unmapped authority.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.httpplugin.common.HostEntry;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Pattern;

public class UrlRewriter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String rewriteUrl(URL url) {
        Object[] objArr = new Object[]{url};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 2003, new Class[]{URL.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (url == null) {
            return null;
        }
        try {
            // toURI throws URISyntaxException for URLs that are not valid URIs; these are logged
            // and yield null.
            return rewriteUri(url.toURI());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String rewriteUri(URI uri) {
        Object[] objArr = new Object[]{uri};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 2004, new Class[]{URI.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (uri == null) {
            return null;
        }
        // 完整的URL字符串
        String urlString = uri.toString();
        // The whole URL string, not just its host, is compared by exact equality with the
        // whitelist entries.
        if (MappingManager.getInstance().isInWhiteList(urlString)) {
            return null;
        }
        // 获取URI的域名和端口（xxx.xxx.com:port）
        String hostInUrl = uri.getAuthority();
        // 配置好的host，所对应的Entry对象
        HostEntry entry = MappingManager.getInstance().getMappedEntry(new HostEntry(hostInUrl));
        if (entry != null) {
            // 主机地址转换
            return urlString.replaceFirst(Pattern.quote(hostInUrl), entry.getHost() + (TextUtils.isEmpty(entry.getPort()) ? "" : ":" + entry.getPort()));
        }
        // 没有配置就返回null
        return null;
    }
    
}
