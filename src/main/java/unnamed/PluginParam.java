package unnamed;

/**
 * Plugin entry mapped through Model properties; label and class_name are required, parameter may
 * be absent.
 */
public final class PluginParam extends Model  {


    /**
     * Plugin label
     * Mandatory
     */
    @Model.Property(name = "label", required = true)
    public String label;

    /**
     * Plugin class name
     * Mandatory
     */
    @Model.Property(name = "class_name", required = true)
    public String className;

    /**
     * Plugin parameter
     * Optional
     */
    @Model.Property(name = "parameter", required = false)
    public String pluginParameter = null;
}
