/*
 * Searches an external second-hand listing page for goods and parses the HTML result into Goods
 * objects. searchGoods splits the query on spaces, encodes each word in GB2312 and joins the words
 * with '+'. It then builds the list URL with an optional price range, fetches it with Jsoup and
 * reads each item-info block. A failure before any items are parsed gives null rather than an
 * exception.
 */
package com.rallenex.xianyu.data;

import android.text.TextUtils;

import com.rallenex.xianyu.models.Goods;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoodsSearch {
    /**
     * Returns null for a null or empty list or when encoding throws. For example, ["red", "shoe"]
     * gives "red+shoe", with each word percent-encoded in GB2312 first.
     */
    private static String encodeKeywords(ArrayList keywords) {
        String str = null;
        try {
            if (keywords != null && keywords.size() > 0) {
                str = URLEncoder.encode((String) keywords.get(0), "gb2312");
                for (int i = 1; i < keywords.size(); i++) {
                    String key = (String) keywords.get(i);
                    key = URLEncoder.encode(key, "gb2312");
                    str += "+" + key;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    private static String buildSearchUrl(ArrayList keywords, int startPrice, int endPrice) {
        String urlStr = null;
        try {
            String keyWords = encodeKeywords(keywords);
            if (!TextUtils.isEmpty(keyWords)) {
                // Both prices 0 means no range filter; any other pair is sent as is, so start 100
                // and end 0 still adds start=100&end=0. The t parameter is the current time, so
                // each URL differs.
                if (startPrice == 0 && endPrice == 0) {
                    urlStr = String.format("http://s.2.taobao.com/list/list.htm?st_edtime=1&q=%s&ist=0&t=%d", keyWords, System.currentTimeMillis());
                } else {
                    urlStr = String.format("http://s.2.taobao.com/list/list.htm?st_edtime=1&q=%s&ist=0&start=%d&end=%d&t=%d", keyWords, startPrice, endPrice, System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlStr;
    }

    private static ArrayList splitKeywords(String str) {
        // A blank string yields null, which makes buildSearchUrl return null and searchGoods
        // return null.
        if (TextUtils.isEmpty(str.trim())) {
            return null;
        }
        // Splits on single spaces, so a run of spaces produces empty pieces that the check below
        // drops.
        String[] keywordStr = str.trim().split(" ");
        ArrayList<String> keywordList = new ArrayList<String>();
        for (String keyword : keywordStr) {
            String word = keyword.trim();
            if (!TextUtils.isEmpty(word)) {
                keywordList.add(keyword);
            }
        }
        return keywordList;
    }


    public static ArrayList searchGoods(String keyword, int startPrice, int endPrice) {
        ArrayList keywords = splitKeywords(keyword);
        String url = buildSearchUrl(keywords, startPrice, endPrice);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Document doc = Jsoup.connect(url).timeout(5000).get();
            Elements itemElements = doc.getElementsByClass("item-info");
            // No item blocks, whether from an empty result or a different page layout, returns
            // null rather than an empty list.
            if (isListEmpty(itemElements)){
                return null;
            }
            ArrayList<Goods> goodsList = new ArrayList<Goods>();
            for (Element itemElement : itemElements) {
                // Each item is parsed on its own. A block missing its img, title link, price or
                // description, or with a non-numeric id or price, is logged and skipped, so the
                // result can be an empty list.
                try {
                    Goods goods = new Goods();
                    Element element = itemElement.getElementsByTag("img").get(0);
                    goods.setTitle(element.attr("alt").trim());
                    goods.setImageUrl(element.attr("src").trim());
                    element = itemElement.getElementsByClass("item-title").get(0);
                    String itemID = element.child(0).attr("href").trim();
                    // The id is the text after the last '=' in the title link, e.g. an href ending
                    // in id=12345 gives 12345.
                    goods.setId(Long.parseLong(itemID.substring(itemID.lastIndexOf("=") + 1)));

                    Elements priceElements = itemElement.getElementsByClass("price");
                    Element priceElement = priceElements.get(0);
                    goods.setPrice(Float.valueOf(priceElement.getElementsByTag("em").text()));

                    Elements descElements = itemElement.getElementsByClass("item-description");
                    Element descElement = descElements.get(0);
                    String desc = descElement.ownText();
                    goods.setDesc(desc);
                    goodsList.add(goods);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return goodsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isListEmpty(List list){
        return list == null || list.size()<=0;
    }


}
