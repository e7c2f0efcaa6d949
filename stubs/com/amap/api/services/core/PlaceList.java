/**
 * Part of the AMap stand-in (no AMap class): the place list that stands in for the POI server, about fifteen
 * places around People's Square, Huangpu District, Shanghai, ordered by distance from a point.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Comparator;

public final class PlaceList {
    public static final String COUNTRY = "中国", PROVINCE = "上海市", CITY = "上海市", DISTRICT = "黄浦区";

    private static final String[] PLACES = {
            "人民广场|人民大道120号|31.23170|121.47260",
            "上海博物馆|人民大道201号|31.22830|121.47550",
            "上海大剧院|人民大道300号|31.23070|121.47000",
            "上海城市规划展示馆|人民大道100号|31.23300|121.47680",
            "人民公园|南京西路231号|31.23390|121.47100",
            "上海当代艺术馆|南京西路231号人民公园7号门|31.23350|121.47190",
            "人民广场地铁站|人民大道与西藏中路交叉口|31.23290|121.47500",
            "南京东路步行街|南京东路|31.23610|121.47900",
            "上海市第一百货商店|南京东路830号|31.23550|121.47630",
            "来福士广场|西藏中路268号|31.23250|121.47930",
            "大世界|西藏南路1号|31.22870|121.48080",
            "上海音乐厅|延安东路523号|31.22710|121.47930",
            "国际饭店|南京西路170号|31.23560|121.47180",
            "大光明电影院|南京西路216号|31.23540|121.47090",
            "新世界城|南京西路2号|31.23570|121.47420",
            "上海市历史博物馆|南京西路325号|31.23430|121.47000",
    };

    /** Places within radius metres of the point whose name contains keyword, nearest first, with their distances set. */
    public static ArrayList<PoiItem> near(double lat, double lng, int radius, String keyword) {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (String place : PLACES) {
            String[] f = place.split("\\|");
            PoiItem item = new PoiItem(new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[0], f[1]);
            item.setDistance((int) Math.round(distance(lat, lng, item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));
            if (item.getDistance() <= radius && (keyword == null || f[0].contains(keyword))) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingInt(PoiItem::getDistance));
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
