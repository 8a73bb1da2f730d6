/*
 * Routes a link by its prefix. Links starting with "http" or "HTTP" open in an in-app web page
 * through H5_PageForward, while links starting with "native" have their query parsed into a map of
 * parameters. Empty links and any other prefix do nothing.
 */
package com.zennovik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.android.library_common.fragment.utils.PageConstants;
import com.zennovik.h5.utils.H5_PageForward;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class UrlDispatcher {
    public static final String MI_PUSH = "MIPUSH";

    public static void dispatchUrl(Context context,String url, boolean bNeedFinish, String title, String channel){
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(!url.startsWith("http") && !url.startsWith("HTTP")){
            if (url.startsWith("native")){
                try {
                    URI uri = new URI(url);
                    uri.getHost();
                    String query = uri.getQuery();
                    Map<String,String> paramMap = new HashMap<>();
                    if(!TextUtils.isEmpty(query)){
                        // Pieces without "=" are skipped and a repeated key keeps its last value:
                        // "a=1&b=&c" maps a to "1" and b to "", and "a=b=c" maps a to "b".
                        if(query.contains("&")){
                            String[] params = query.split("&");
                            for (int i=0;i< params.length;i++)
                            {
                                if(params[i].contains("=")){
                                    String[] kv = params[i].split("=");
                                    // "key=" 时 split 不产生值部分
                                    paramMap.put(kv[0],kv.length > 1 ? kv[1] : "");
                                }
                            }
                        }else{
                            if(query.contains("=")){
                                String[] kv = query.split("=");
                                paramMap.put(kv[0],kv.length > 1 ? kv[1] : "");
                            }
                        }
                    }

                } catch (URISyntaxException e) {
                    // A malformed native link is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

        }else {//Web 页面跳转
                H5_PageForward.h5ForwardToH5Page(context, url,title, PageConstants.PAGE_OUTER_LINLK, true);
        }
    }
}
