package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The place list that the map and search stand-ins (AMap's and Baidu's search, geocoding and
 * location) answer from: places.tsv beside this file, a few landmarks, stations and airports in
 * six cities. Distances are great-circle distances in metres.
 */
public final class Places {
    private static final double EARTH_RADIUS = 6371008.8;
    private static List<Place> places;

    /** One place of the list. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String type;
        public final double latitude;
        public final double longitude;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;

        Place(String[] f) {
            id = f[0];
            name = f[1];
            address = f[2];
            type = f[3];
            latitude = Double.parseDouble(f[4]);
            longitude = Double.parseDouble(f[5]);
            province = f[6];
            city = f[7];
            cityCode = f[8];
            district = f[9];
            adCode = f[10];
        }

        /** The whole address: province (when not the city itself), city, then the street address. */
        public String formattedAddress() {
            return (province.equals(city) ? "" : province) + city + address;
        }

        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }

        /** Whether this place is in the city named by its name, its code or its area code. */
        public boolean inCity(String wanted) {
            if (wanted == null || wanted.trim().isEmpty()) {
                return true;
            }
            String w = wanted.trim();
            return w.equals(cityCode) || adCode.startsWith(w) || stripSuffix(city).equals(stripSuffix(w));
        }

        /** Whether the keyword names this place; "a|b" (the search's list of types) matches either. */
        boolean matches(String keyword) {
            if (keyword != null && keyword.contains("|")) {
                for (String one : keyword.split("\\|")) {
                    if (!one.trim().isEmpty() && matches(one)) {
                        return true;
                    }
                }
                return false;
            }
            return keyword == null || keyword.trim().isEmpty() || name.contains(keyword.trim())
                    || address.contains(keyword.trim()) || type.contains(keyword.trim()) || keyword.contains(name);
        }
    }

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            InputStream in = Places.class.getResourceAsStream("places.tsv");
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.startsWith("#") && !line.trim().isEmpty()) {
                            list.add(new Place(line.split("\t")));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("places.tsv can't be read", e);
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || place.distanceTo(lat, lng) < best.distanceTo(lat, lng)) {
                best = place;
            }
        }
        return best;
    }

    /**
     * Places whose name, address or type holds the keyword, in the city if one is given and the
     * search is limited to it; then, for a keyword that begins with the city's name, the city's
     * places that the rest of the keyword finds.
     */
    public static List<Place> search(String keyword, String city, boolean cityLimit) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.inCity(cityLimit ? city : null) && place.matches(keyword)) {
                found.add(place);
            }
        }
        String rest = city != null && !city.isEmpty() && keyword != null && keyword.startsWith(city) ? keyword.substring(city.length()) : "";
        for (Place place : all()) {
            if (!rest.trim().isEmpty() && place.inCity(city) && place.matches(rest) && !found.contains(place)) {
                found.add(place);
            }
        }
        return found;
    }

    /** Places within the radius (metres) that match the keyword, nearest first. */
    public static List<Place> nearby(final double lat, final double lng, double radius, String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.distanceTo(lat, lng) <= radius && place.matches(keyword)) {
                found.add(place);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> p.distanceTo(lat, lng)));
        return found;
    }

    /** The place an address names (the first match in the city), or null. */
    public static Place geocode(String address, String city) {
        if (address == null) {
            return null;
        }
        for (Place place : all()) {
            if (place.inCity(city) && (address.contains(place.name) || place.formattedAddress().contains(address)
                    || place.name.contains(address))) {
                return place;
            }
        }
        return null;
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = p2 - p1;
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String stripSuffix(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
