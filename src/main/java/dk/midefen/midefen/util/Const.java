/*
 * Holds app-wide constants: key strings, screen names for analytics, a date pattern, the shop
 * phone number, and enums naming screens. ReceiptView shows how they are used: RECEIPT goes to
 * trackScreen, the phone number to the dialog and the call, and Screens.DISH_LIST is posted as an
 * event.
 */
package dk.midefen.midefen.util;

public class Const {

	public static final int EXTRA_PRODUCT = 1;
	public static final int PRODUCT = 0;

	public static final String MODAL_TYPE = "MODAL_TYPE";

	public static final String MINIMUM_VERSION = "minimumAndroidVersion";

	public static final String FIRST_USER_LOGIN = "FIRST_USER_LOGIN";
	public static final String USER_PINCODE = "USER_PINCODE";

	public static final String USER_TOKEN = "USER_TOKEN";
	public static final String USER_ID = "USER_ID";
	public static final String PRODUCT_ID = "PRODUCT_ID";

	/**
	 * These names are what analytics records. Several share text with the CATEGORY_ constants
	 * below; for example, DISHLIST and CATEGORY_PRODUCTS are both "Daily menu", so editing one
	 * alone makes the two disagree.
	 */
	public static final String DISHDETAILS = "Daily menu - Information";
	public static final String INGREDIENTS = "Ingredients";
	public static final String NUTRITION = "Nutrition";
	public static final String DISHLIST = "Daily menu";
	public static final String ABOUT = "About midefen";
	public static final String TERMS = "Terms and Conditions";
	public static final String PROFILE = "My Profile";
	public static final String CHANGE_PIN = "My Profile - Change pin code";
	public static final String ABOUT_DISH = "About the dish";
	public static final String CART = "Cart";
	public static final String OVERVIEW = "Overview";
	public static final String LOGIN = "Login";
	public static final String MOBILE_PAY = "MobilePay";
	public static final String FORGOT_PIN = "Login - Forgot pin code";
	public static final String CREATE_PIN = "Sign-up - Create pin code";
	public static final String SIGN_UP = "Sign-up - Create user";
	public static final String WELCOME_SCREEN = "Welcome screen";
	public static final String ONBOARDING_PAGE_1 = "Onboarding - Page 1";
	public static final String ONBOARDING_PAGE_2 = "Onboarding - Page 2";
	public static final String ONBOARDING_PAGE_3 = "Onboarding - Page 3";
	public static final String RECEIPT = "Receipt";
	public static final String MENU = "Menu";

	/**
	 * SimpleDateFormat pattern: the full weekday name, a literal "d.", then day/month with two
	 * digits each. For example, Monday 5 March formats as "Monday d. 05/03" in an English locale.
	 */
	public static final String DATE_FORMAT = "EEEE 'd.' dd/MM";

	/**
	 * Used both in formatted display text and as the number handed to the call intent.
	 */
	public static final String MIDEFEN_PHONE_NO = "70000000";

	public enum DishDetailScreen {
		ABOUT, NUTRITION
	}

	/**
	 * These values are posted on the EventBus, for example DISH_LIST from
	 * ReceiptView.closeReceipt, so renaming one affects every subscriber that compares against it.
	 */
	public enum Screens {
		DISH_LIST, PROFILE, CART, OVERVIEW, TERMS, ABOUT
	}

	public enum ModalScreen {
		ABOUT, TERMS, DISH_DETAILS, RECEIPT
	}

	public static final String PRODUCTS_LAST_FETCHED = "PRODUCTS_LAST_FETCHED";

	public static final String CATEGORY_PRODUCTS = "Daily menu";
	public static final String CATEGORY_PRODUCT_INFORMATION = "Daily menu - Information";
	public static final String CATEGORY_CART = "Cart";
	public static final String CATEGORY_OVERVIEW = "Overview";
	public static final String CATEGORY_ONBOARDING = "Onboarding";
	public static final String CATEGORY_FORGOT_PIN = "Login - Forgot pin code";
}
