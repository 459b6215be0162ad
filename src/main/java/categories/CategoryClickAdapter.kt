package categories

/** The home tab's category rows: app.click.CategoryAdapter with its row view type. */
typealias CategoryClickAdapter = app.click.CategoryAdapter
