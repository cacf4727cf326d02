package standin;

/**
 * The position of this machine, which the location stand-ins (AMap's and Baidu's location
 * clients) report: the system property "location" as "latitude,longitude" (e.g. -Dlocation=
 * 31.2322,121.4758 on the start command), else the place B007 (Beijing, Guomao) of the place list.
 */
public final class Position {
    public static final String PROPERTY = "location";

    private Position() {
    }

    /** {latitude, longitude} */
    public static double[] current() {
        String setting = System.getProperty(PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            if (parts.length == 2) {
                try {
                    return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
                } catch (NumberFormatException e) {
                    // falls through to the default
                }
            }
        }
        for (Places.Place place : Places.all()) {
            if (place.id.equals("B007")) {
                return new double[]{place.latitude, place.longitude};
            }
        }
        return new double[]{39.908970, 116.460010};
    }
}
