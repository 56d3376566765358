package com.britero.protectiondirecte.utils

/**
 * Each value is the event name sent to Firebase Analytics, so reports see the string, not the
 * constant name. Changing a string starts a new event with no past data. Values must stay unique,
 * because two constants with the same string would be counted as one event. Firebase accepts event
 * names of at most 40 characters, made of letters, digits and underscores and starting with a
 * letter. Several values below are at 39 or 40.
 */
enum class AnalyticsEventName(val value: String) {
    //------------------------------------------------------------------------------
    //Scénario
    //------------------------------------------------------------------------------
    SCENARIOS_CLIC_ADD("scenarios_clic_add"), // Ajout Scénario
    SCENARIOS_MANUAL_SCENAR_CLIC_RUN("scenarios_manual_scenar_clic_run"), // Exécuter Scénario Manuel
    SCENARIOS_MANUAL_SCENAR_CLIC_EDIT("scenarios_manual_scenar_clic_edit"), // Config Scénario Manuel
    SCENARIOS_MANUAL_SCENAR_CLIC_FAV_TOGGLE("scenarios_manual_scenar_clic_fav_toggle"), // Ajouter aux Favoris Scénario
    /**
     * 39 characters long, so there is room for only one more character.
     */
    SCENARIOS_AUTO_SCENAR_CLIC_ACTIV_TOGGLE("scenarios_auto_scenar_clic_activ_toggle"), // Active Scénario automatique
    SCENARIOS_AUTO_SCENAR_CLIC_EDIT("scenarios_auto_scenar_clic_edit"), // Configuration Scénario automatique
    ALERT_SCENARIO_CONFIRMATION_CLIC_CANCEL("alert_scenario_confirmation_clic_cancel"), // Scénario - Annuler
    /**
     * Exactly 40 characters, which is the limit, so no suffix can be added to this name.
     */
    ALERT_SCENARIO_CONFIRMATION_CLIC_CONFIRM("alert_scenario_confirmation_clic_confirm"), // Scénario - Activer
    /**
     * SHOW and AUTO_CONFIRM share the same French label but are separate events, so their strings
     * must stay distinct.
     */
    ALERT_SCENARIO_CONFIRMATION_SHOW("alert_scenario_confirmation_show"), // Alerte Scénario
    /**
     * Also exactly 40 characters.
     */
    ALERT_SCENARIO_CONFIRMATION_AUTO_CONFIRM("alert_scenario_confirmation_auto_confirm"), // Alerte Scénario

    //------------------------------------------------------------------------------
    //AUTOMATISATION LUMIERE
    //------------------------------------------------------------------------------
    LIGHTING_AUTOMATION_CLIC_EXECUTE("lightingautomation_clic_execute"), // Exécuter Automatisation Lumière

    //------------------------------------------------------------------------------
    //PROGRAMMATION
    //------------------------------------------------------------------------------
    PROGRAMS_SCHEDULE_CLIC_ADD("programs_schedule_clic_add"), // Scénario - Ajout programmation
    /**
     * This name has no schedule_ segment, unlike its neighbours, so filtering reports on
     * programs_schedule_ leaves it out.
     */
    PROGRAMS_CLIC_ACTIV("programs_clic_activ"), // Programmation - Active programmation
    PROGRAMS_SCHEDULE_CLIC_DETAIL("programs_schedule_clic_detail"), // Scénario - Détail programmation 
    PROGRAMS_SCHEDULE_DETAIL_CLIC_SAVE("programs_schedule_detail_clic_save"),// Scénario - Détail programmation - Enregistrer
    PROGRAMS_SCHEDULE_DETAIL_CLIC_DELETE("programs_schedule_detail_clic_delete"),// Scénario - Détail programmation - Supprimer

    //------------------------------------------------------------------------------
    //Historique
    //------------------------------------------------------------------------------
    LOGBOOK_CLIC_FILTER("logbook_clic_filter"), // Filtrer Historique
    LOGBOOK_ENTRY_DETAIL_DATE_CLIC("logbook_entry_detail_date_clic"), // Date Historique

    //------------------------------------------------------------------------------
    //Configuration Favoris
    //------------------------------------------------------------------------------
    FAVORITES_CONFIGURATION_CLIC_SAVE_TITLE("favorites_configuration_clic_save_title"), // Configuration Favoris - Enregistrer Configuration Favoris
    /**
     * 39 characters long.
     */
    FAVORITES_CONFIGURATION_CLIC_BIN_DELETE("favorites_configuration_clic_bin_delete"), // Configuration Favoris - Suprimer flèche verte Commande
    /**
     * Exactly 40 characters, which is the limit.
     */
    FAVORITES_CONFIGURATION_CLIC_STAR_DELETE("favorites_configuration_clic_star_delete"), // Configuration Favoris - Suprimer étoile verte Commande
    FAVORITES_CONFIGURATION_CLIC_STAR_ADD("favorites_configuration_clic_star_add"), // Configuration Favoris - Ajout étoile verte Commande

    //------------------------------------------------------------------------------
    //Préférences/Paramètres
    //------------------------------------------------------------------------------
    PREFERENCES_CLIC_DISABLE_NOTIF_CONFIRM("preferences_clic_disable_notif_confirm"), // Désactiver les notifications - Confirmer Préférences
    PREFERENCES_CLIC_DISABLE_NOTIF_CANCEL("preferences_clic_disable_notif_cancel"), // Désactiver les notifications - Annuler Préférences
    /**
     * 39 characters long.
     */
    PREFERENCES_CLIC_DELETE_ACCOUNT_CONFIRM("preferences_clic_delete_account_confirm"), // Supprimer mon compte - Confirmer Préférences
    PREFERENCES_CLIC_DELETE_ACCOUNT_CANCEL("preferences_clic_delete_account_cancel"), // Supprimer mon compte - Annuler Préférences
    /**
     * The sent name starts with installer_ even though it sits under preferences, so filtering on
     * preferences_ does not include it. The same applies to the three other installer_ entries
     * below.
     */
    INSTALLER_CLIC_HAND_OVER_INSTALLER("installer_clic_hand_over_installer"), // Préférences - Repasser en mode installateur
    PREFERENCES_CLIC_REMEMBER_MASTER_CODE("preferences_clic_remember_master_code"), // mémoriser le code maître
    PREFERENCES_CLIC_REMEMBER_VIDEO_CODE("preferences_clic_remember_video_code"), // mémoriser le code vidéo
    PREFERENCES_CLIC_BIOMETRIC_AUTH("preferences_clic_biometric_auth"), // Activer la connexion biométrique
    PREFERENCES_CLIC_DISABLE_NOTIF("preferences_clic_disable_notif"), // Désactiver les notifications
    PREFERENCES_CLIC_RENAME_SYSTEM("preferences_clic_rename_system"), // Modifier le nom du système
    PREFERENCES_CLIC_MY_INSTALLER("preferences_clic_my_installer"), // Mon installateur pro
    PREFERENCES_CLIC_DELETE_ACCOUNT("preferences_clic_delete_account"), // Supprimer mon compte
    /**
     * 39 characters long.
     */
    PREFERENCES_RENAME_SYSTEM_CLIC_VALIDATE("preferences_rename_system_clic_validate"), // Préférences - Modifier le nom du système - Valider le nouveau nom
    INSTALLER_CLIC_CHANGE_INSTALLER("installer_clic_change_installer"), // Préférences - Changer d’installateur
    INSTALLER_CLIC_INSTALLER_PERMISSIONS("installer_clic_installer_permissions"), // PREFERENCES - Mon installateur pro - PERMISSIONS TECHNICIEN
    INSTALLER_CHANGE_INSTALLER_CLIC_CONFIRM("installer_change_installer_clic_confirm"), // Préférences - Changement d’installateur - Confirmer

    //------------------------------------------------------------------------------
    // Gérer Alertes Notifications Sytème
    //------------------------------------------------------------------------------
    MANAGE_ALERT_NOTIFS_CLIC_ACTIV_TOGGLE("manage_alert_notifs_clic_activ_toggle"), // Gérer Alertes Notifications Sytème- Activer/Desactiver alerte notification

    //------------------------------------------------------------------------------
    // Menu
    //------------------------------------------------------------------------------
    MENU_MY_PRODUCTS_ITEM_CLIC_ENABLE("menu_myproducts_item_clic_enable"), // Menu - Mes produit - Activer alerte notification
    /**
     * The sent strings use myproducts as one word while the constants split MY_PRODUCTS. Keep the
     * string as written so it still matches earlier data.
     */
    MENU_MY_PRODUCTS_ITEM_CLIC_DISABLE("menu_myproducts_item_clic_disable"), // Menu - Mes produit - Desactiver alerte notification
    MENU_MY_PRODUCTS_ITEM_CLIC_UPDATE("menu_myproducts_item_clic_update"), // Menu - Mes produit - Mettre à jour
    /**
     * ITEM_CLIC is a tap anywhere on a product row, while MENU_MY_PRODUCTS_CLIC is the menu entry
     * itself. They are two separate events.
     */
    MENU_MY_PRODUCTS_ITEM_CLIC("menu_myproducts_item_clic"), // Menu - Mes produit - Clic n'importe où
    MENU_MY_PRODUCTS_CLIC("menu_myproducts_clic"), // Menu - Mes produit
    MENU_LOGBOOK_CLIC("menu_logbook_clic"), // Menu - Historique
    MENU_PROGRAMS_CLIC("menu_programs_clic"), // Menu - Programmation
    MENU_SCENARIO_CLIC("menu_scenario_clic"), // Menu - Scénario
    MENU_MANAGE_ALERT_CLIC("menu_manage_alert_clic"), // Menu - Gérer les alertes notifications sytème
    MENU_FAVORITES_CONFIGURATION_CLIC("menu_favorites_configuration_clic"), // Menu - configuration Favoris
    MENU_PREFERENCES_CLIC("menu_preferences_clic"), // Menu - Préférences
    /**
     * The string says manage_user_account while the constant says USER_MANAGEMENT. Only the string
     * is sent.
     */
    MENU_USER_MANAGEMENT_CLIC("menu_manage_user_account_clic"), // Menu - gèrer les comptes utilisateurs

    //------------------------------------------------------------------------------
    //Mes Vidéos
    //------------------------------------------------------------------------------
    MY_VIDEOS_RECORDING_CLIC_DOWNLOAD("Myvideos_recording_clic_download"), // Mes Vidéos - Téléchargement de la vidéo enregistrée
    /**
     * The capital M is part of every Myvideos_ name. Event names are case-sensitive, so
     * lowercasing it would log under new events.
     */
    MY_VIDEOS_CLIC_DETECTORS("Myvideos_clic_detectors"), // Mes Vidéos - Détecteurs
    MY_VIDEOS_CLIC_CAMERAS("Myvideos_clic_cameras"), // Mes Vidéos - Caméras
    MY_VIDEOS_CLIC_ARCHIVED_MEDIAS("Myvideos_clic_archived_medias"), // Mes Vidéos - Médias archivées
    MY_VIDEOS_DETECTOR_CLIC_CAMERA_ICONE("Myvideos_detector_clic_camera_icone"), // Mes Vidéos - Détecteurs - Icone caméra DETECTOR
    MY_VIDEOS_CLIC_LIVE_CAMERA_ICONE("Myvideos_clic_live_camera_icone"), // Mes Vidéos - Enregistrement en direct
    MY_VIDEOS_RECORDING_CLIC_DELETE("Myvideos_recording_clic_delete"), // Mes Vidéos - Supprimer les enregistrements vidéos

    //------------------------------------------------------------------------------
    // Splash
    //------------------------------------------------------------------------------
    LOGIN_CLIC_SELECT_SYSTEM("login_clic_select_system"), // Splash - Se connecter au système

    //------------------------------------------------------------------------------
    // System List
    //------------------------------------------------------------------------------
    SYSTEM_LIST_CLIC_LOGOUT("system_list_clic_logout"), // Liste des systèmes - Se déconnecter

    //------------------------------------------------------------------------------
    // Page d'accueil
    //------------------------------------------------------------------------------
    SYSTEM_HOME_CLIC_ALARM_TOGGLE_ACTIV("system_home_clic_alarm_toggle_activ"), // Page d'acueil - Alarme ON / Alarme OFF
    SYSTEM_HOME_FAVS_CLIC_EXECUTE("system_home_favs_clic_execute"), // Page d'acueil - Exécuter une commande
    SYSTEM_HOME_CLIC_SYSTEM_NOTIFS_ACCEPT("system_home_clic_system_notifs_accept"), // Page d'acueil - Activer les notifications 
    SYSTEM_HOME_CLIC_SYSTEM_NOTIFS_DENY("system_home_clic_system_notifs_deny"), // Page d'acueil - Désactiver les notifications 
    SYSTEM_HOME_COMMANDS_PANEL_CLIC_ITEM("system_home_commands_panel_clic_item"), // Page d'acueil - Mes Commandes - 
    SYSTEM_HOME_CLIC_GROUP_TOGGLE_ACTIV("system_home_clic_group_toggle_activ"), // Page d'acueil - Activer / Desactiver Groupe
    SYSTEM_HOME_CLIC_DISCONNECT_SYSTEM("system_home_clic_disconnect_system"), // Page d'acueil - se déconnecter
    SYSTEM_HOME_FAVS_CLIC_CONFIGURE("system_home_favs_clic_configure"), // Page d'acueil - Modifier Favoris
    SYSTEM_HOME_CLIC_OPEN_COMMANDS_PANEL("system_home_clic_open_commands_panel"), // Page d'acueil - Mes commandes

    //------------------------------------------------------------------------------
    //Landingpage - mode Démo
    //------------------------------------------------------------------------------
    LANDING_PAGE_CLIC_LOGIN("landing_page_clic_login"), // Véfifier Landing page
    /**
     * These two use the app_information_ prefix even though they sit under the landing page
     * heading.
     */
    APP_INFORMATION_CLIC_DEMO_MODE("app_information_clic_demo_mode"), // Mode Demo
    APP_INFORMATION_CLIC_PRIVACY_POLICY("app_information_clic_privacy_policy"), // Politique de confidentialité

    //------------------------------------------------------------------------------
    // CODE
    //------------------------------------------------------------------------------
    VIDEO_CODE_CLIC_CONNECT("video_code_clic_connect"), // (BO) Code Vidéos - Connexion
    SYSTEM_CODE_CLIC_CONNECT("system_code_clic_connect"), // (BO) Code Système - Connexion

    //------------------------------------------------------------------------------
    // Liste Utilisateurs
    //------------------------------------------------------------------------------   
    USER_ACCOUNTS_CLIC_PRIMARY_USER("user_accounts_clic_primary_user"), // Liste Utilisateurs - Utilisateur Principal
    USER_ACCOUNTS_CLIC_SECONDARY_USER("user_accounts_clic_secondary_user"), // Liste Utilisateurs - Autres Utilisateurs
    USER_ACCOUNTS_CLIC_ADD_SECONDARY_USER("user_accounts_clic_add_secondary_user"), // Ajout Utilisateur
    /**
     * The prefix is user_account_ (singular) while the list events above use user_accounts_.
     */
    USER_ACCOUNT_ADD_CLIC_SAVE("user_account_add_clic_save"), // Creation Utilisateur

    //------------------------------------------------------------------------------
    // Configuration Utilisateurs
    //------------------------------------------------------------------------------ 
    USER_CLIC_PERSONAL_DATA("user_clic_personal_data"), // Configuration Utilisateur - Modifier informations personnelles
    USER_CLIC_MAIL("user_clic_mail"), // Configuration Utilisateur - Modifier Mail
    USER_CLIC_CHANGE_PASSWORD("user_clic_change_password"), // Configuration Utilisateur - Modifier Mots de Passe
    USER_CLIC_ACCESS_CODE("user_clic_access_code"), // Configuration Utilisateur - Configuration Codes d’accés
    USER_CLIC_ACCESS_RIGHTS("user_clic_access_rights"), // Configuration Utilisateur - Droits d’accés
    USER_CLIC_CONFIRM_DELETE_ACCOUNT("user_clic_confirm_delete_account"), // Configuration Utilisateur - Suppression compte - Confirmer

    //------------------------------------------------------------------------------
    // Configuration éléménts Utilisateurs
    //------------------------------------------------------------------------------ 
    USER_MAIL_CLIC_SAVE("user_mail_clic_save"),  // Modification d'Email Utilisateurs   
    USER_ACCESS_CODE_CLIC_SAVE("user_access_code_clic_save"), // Modification code d'accès Utilisateur
    /**
     * The semicolon ends the constant list and must stay after the last entry if members are added
     * to the enum.
     */
    USER_ACCESS_RIGHTS_CLIC_SAVE("user_access_rights_clic_save"); // Modification droit d'accès Utilisateur
}
