package dk.midefen.midefen;

/* Wrapper class for the AndroidManifest */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name for cloud-to-device messages, scoped to the application id.
     */
    public static final String C2D_MESSAGE="dk.midefen.midefen.permission.C2D_MESSAGE";
  }
}
