package unnamed;

/**
 * Name and type pair held in ForbidParkingResult.items. Unset fields stay null and 0.
 */
public class NameType {
    public int type;
    public String name;
}
