/**
 * Stand-in for the AMap AMapLocation: an android.location.Location with address fields and an error code
 * (0 = success). Gson (de)serializes it through its own fields only, so it survives the app's JSON round trip.
 */
package com.amap.api.location;

import android.location.Location;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

@JsonAdapter(AMapLocation.Json.class)
public class AMapLocation extends Location {
    String address, province, city, district, country, errorInfo = "success";
    int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Unlike the AMap SDK class, which has no Gson adapter, this one keeps only provider,
     * latitude, longitude, time, the address fields and the error pair, so accuracy and the other
     * Location values read back as defaults. On reading, latitude, longitude, time and errorCode
     * must be present, while text fields may be missing or null.
     */
    public static class Json implements JsonSerializer<AMapLocation>, JsonDeserializer<AMapLocation> {
        @Override
        public JsonElement serialize(AMapLocation l, Type type, JsonSerializationContext context) {
            JsonObject o = new JsonObject();
            o.addProperty("provider", l.getProvider());
            o.addProperty("latitude", l.getLatitude());
            o.addProperty("longitude", l.getLongitude());
            o.addProperty("time", l.getTime());
            o.addProperty("address", l.address);
            o.addProperty("province", l.province);
            o.addProperty("city", l.city);
            o.addProperty("district", l.district);
            o.addProperty("country", l.country);
            o.addProperty("errorCode", l.errorCode);
            o.addProperty("errorInfo", l.errorInfo);
            return o;
        }

        @Override
        public AMapLocation deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            AMapLocation l = new AMapLocation(text(o, "provider"));
            l.setLatitude(o.get("latitude").getAsDouble());
            l.setLongitude(o.get("longitude").getAsDouble());
            l.setTime(o.get("time").getAsLong());
            l.address = text(o, "address");
            l.province = text(o, "province");
            l.city = text(o, "city");
            l.district = text(o, "district");
            l.country = text(o, "country");
            l.errorCode = o.get("errorCode").getAsInt();
            l.errorInfo = text(o, "errorInfo");
            return l;
        }

        private static String text(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }
}
