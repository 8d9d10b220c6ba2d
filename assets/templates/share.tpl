<p>I am playing <b>[appName]</b>, a space combat and trading game. </p>
<p>Look for it in your app store: [appPackage] </p>
