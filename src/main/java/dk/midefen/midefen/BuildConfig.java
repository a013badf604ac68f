package dk.midefen.midefen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dk.midefen.midefen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 204;
  public static final String VERSION_NAME = "1.2.5";
  public static final String BASE_URL = "https://app.example/api/v1/";
  public static final int HTTP_LOGLEVEL = 0;
  public static final String GA_TRACKING_ID = "GA_TRACKING_ID_PLACEHOLDER";
  public static final String ROOT_BASE_URL = "https://app.example/";
  public static final String MOBILEPAY_MERCHANT_ID = "MOBILEPAY_MERCHANT_ID_PLACEHOLDER";
}
