package texteditcallbacks

/** The editor screen that the text tool list (MultiTypeAdapter kind 4) reports to. */
interface TemplateClickListener

/** The editor screen that the text style list (MultiTypeAdapter kind 5) reports to. */
interface StyleClickListener
